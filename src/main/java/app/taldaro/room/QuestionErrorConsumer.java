package app.taldaro.room;

import app.databinding.ErrorLoggingViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * Logs the failure and posts an error with an empty message. Nothing from the throwable is kept.
 */
public class QuestionErrorConsumer implements e.a.v.e_2 {

    public final QuestionViewModel viewModel;

    public QuestionErrorConsumer(QuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        ErrorLoggingViewModel.logError((Throwable) throwable);
        viewModel.questionLiveData.i(Resource.error(""));
    }
}
