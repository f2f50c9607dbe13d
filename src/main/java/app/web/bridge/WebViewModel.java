/*
 * View model for web pages that only passes the Application on to ErrorLoggingViewModel.
 */
package app.web.bridge;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;

public class WebViewModel extends ErrorLoggingViewModel {
    public WebViewModel(Application application) {
        super(application);
    }
}
