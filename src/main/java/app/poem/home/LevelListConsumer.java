/*
 * RxJava success handler that wraps the FreePlayInfo in a success Resource and posts it to the
 * view model's detailLiveData. postValue lets this run on any thread, since the value is delivered
 * on the main thread.
 */
package app.poem.home;

import app.model.poemlevel.FreePlayInfo;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LevelListConsumer implements io.reactivex.functions.Consumer<FreePlayInfo> {
    public final PoemLevelViewModel viewModel;

    public LevelListConsumer(PoemLevelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(FreePlayInfo freePlayInfo) {
        this.viewModel.detailLiveData.postValue(Resource.success(freePlayInfo));
    }
}
