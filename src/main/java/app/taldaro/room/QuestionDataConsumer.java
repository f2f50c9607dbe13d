/*
 * Success step of a FreePlayInfo request: wraps the item in Resource.success and posts it to the
 * view model's questionLiveData. postValue lets it run off the main thread.
 */
package app.taldaro.room;

import app.ranking.model.FreePlayInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class QuestionDataConsumer implements io.reactivex.functions.Consumer {

    public final QuestionViewModel viewModel;

    public QuestionDataConsumer(QuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) {
        FreePlayInfo resp = (FreePlayInfo) object;
        viewModel.questionLiveData.postValue(Resource.success(resp));
    }
}
