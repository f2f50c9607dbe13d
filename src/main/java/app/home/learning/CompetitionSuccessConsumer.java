/*
 * Success path of the competition notice request: the mapped ServiceNotice is wrapped in a success
 * Resource and posted to competitionLiveData, which postValue allows from any thread.
 */
package app.home.learning;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ServiceNotice;

import io.reactivex.functions.Consumer;

public class CompetitionSuccessConsumer implements Consumer {
    public final LearningViewModel viewModel;

    public CompetitionSuccessConsumer(LearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object arg) {
        ServiceNotice rsp = (ServiceNotice) arg;
        viewModel.competitionLiveData.postValue(Resource.success(rsp));
    }
}
