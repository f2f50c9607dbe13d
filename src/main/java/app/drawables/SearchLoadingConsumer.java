/*
 * Posts a loading Resource to albumDetailLiveData whenever called, ignoring its argument;
 * SearchErrorConsumer writes its states to the same LiveData.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class SearchLoadingConsumer implements io.reactivex.functions.Consumer {

    public final AlbumListViewModel viewModel;

    public SearchLoadingConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        viewModel.albumDetailLiveData.postValue(Resource.loading());
    }
}
