/*
 * Error step of a FreePlayInfo request. It logs the throwable through ErrorLoggingViewModel and
 * posts Resource.error with an empty message to questionLiveData, so observers learn that the
 * request failed.
 */
package app.taldaro.room;

import app.databinding.ErrorLoggingViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class QuestionErrorConsumer implements io.reactivex.functions.Consumer {

    public final QuestionViewModel viewModel;

    public QuestionErrorConsumer(QuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        ErrorLoggingViewModel.logError((Throwable) throwable);
        viewModel.questionLiveData.postValue(Resource.error(""));
    }
}
