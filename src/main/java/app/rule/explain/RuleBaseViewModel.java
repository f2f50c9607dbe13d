/*
 * A view model that only forwards the Application to ErrorLoggingViewModel and adds no behaviour
 * of its own.
 */
package app.rule.explain;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;

public class RuleBaseViewModel extends ErrorLoggingViewModel {
    public RuleBaseViewModel(Application application) {
        super(application);
    }
}
