/*
 * Error path of the competition notice request: it logs the throwable and posts an error Resource
 * with an empty message to the view model's competition live data.
 */
package app.home.learning;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class CompetitionErrorConsumer implements Consumer {
    public final LearningViewModel viewModel;

    public CompetitionErrorConsumer(LearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object arg) {
        ErrorLoggingViewModel.logError((Throwable) arg);
        viewModel.competitionLiveData.postValue(Resource.error(""));
    }
}
