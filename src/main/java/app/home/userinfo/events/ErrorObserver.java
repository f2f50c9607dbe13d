/*
 * Rx consumer that casts each received object to a Throwable and passes it to the shared error
 * logger. The view model argument is ignored.
 */
package app.home.userinfo.events;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class ErrorObserver implements Consumer {

    public ErrorObserver(UserInfoViewModel2 viewModel) {
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        ErrorLoggingViewModel.logError(throwable);
    }
}
