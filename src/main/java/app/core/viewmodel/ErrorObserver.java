/*
 * Error consumer of the profile load. It logs the throwable and posts an error Resource with an
 * empty message to the view model's live data.
 */
package app.core.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class ErrorObserver implements Consumer {
    public final CompetitionLoadViewModel viewModel;

    public ErrorObserver(CompetitionLoadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object arg) {
        // CompetitionLoadActivity shows a toast and closes on the error.
        ErrorLoggingViewModel.logError((Throwable) arg);
        // postValue can be called from any thread; observers receive the value later on the main
        // thread.
        viewModel.resourceLiveData.postValue(Resource.error(""));
    }
}
