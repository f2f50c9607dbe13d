/*
 * Receives a PoemMedalReward and posts it as a success Resource to relatedLiveData; postValue
 * works off the main thread, and if several posts land before delivery, observers see only the
 * latest.
 */
package app.poem.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.model.poemlevel.PoemMedalReward;

public class DetailSuccessConsumer implements io.reactivex.functions.Consumer {
    public final PoemDetailViewModel viewModel;

    public DetailSuccessConsumer(PoemDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object data) {
        PoemMedalReward poemMedalReward = (PoemMedalReward) data;
        viewModel.relatedLiveData.postValue(Resource.success(poemMedalReward));
    }
}
