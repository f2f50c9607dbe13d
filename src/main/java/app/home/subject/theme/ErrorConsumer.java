package app.home.subject.theme;

import app.databinding.ErrorLoggingViewModel;

import e.a.v.e_2;

/**
 * Only logs the failure; the theme list is left unchanged.
 */
public class ErrorConsumer implements e_2<Throwable> {

    public ErrorConsumer(SubjectViewModel vm) {
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
    }
}
