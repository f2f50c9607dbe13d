/*
 * Handles a failed medal-reward request by posting an error Resource with an empty message to the
 * view model's relatedLiveData; the throwable's details are not passed on.
 */
package app.poem.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class DetailErrorConsumer implements io.reactivex.functions.Consumer {
    public final PoemDetailViewModel viewModel;

    public DetailErrorConsumer(PoemDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        Throwable tr = (Throwable) throwable;
        viewModel.relatedLiveData.postValue(Resource.error(""));
    }
}
