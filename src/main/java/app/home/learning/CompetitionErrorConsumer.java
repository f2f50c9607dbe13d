package app.home.learning;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.BaseViewModel;

import e.a.v.e_2;

public class CompetitionErrorConsumer implements e_2 {
    public final LearningViewModel viewModel;

    public CompetitionErrorConsumer(LearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object arg) {
        // Posts an error with an empty message. CompetitionObserver then hides the loading view.
        BaseViewModel.logError((Throwable) arg);
        viewModel.competitionLiveData.i(Resource.error(""));
    }
}
