/*
 * Error step of the theme-list request. It logs the throwable through ErrorLoggingViewModel and
 * posts Resource.error with an empty message to themeLiveData, so observers learn that the request
 * failed.
 */
package app.taldaro.room;

import app.databinding.ErrorLoggingViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class ThemeListErrorConsumer implements io.reactivex.functions.Consumer {

    public final ThemeViewModel viewModel;

    public ThemeListErrorConsumer(ThemeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        ErrorLoggingViewModel.logError((Throwable) throwable);
        viewModel.themeLiveData.postValue(Resource.error(""));
    }
}
