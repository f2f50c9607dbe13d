/*
 * Rx error callback that passes any throwable from a subscription to the shared error logger
 * instead of rethrowing it.
 */
package app.home.subject.theme;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    public ErrorConsumer(SubjectViewModel vm) {
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
    }
}
