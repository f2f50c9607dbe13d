package app.play.album.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.v.e_2;

public class PageLoadingConsumer implements e_2 {

    public final AlbumListViewModel viewModel;

    public PageLoadingConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // Ignores its argument and publishes the loading state to the same live data as the
        // results.
        viewModel.resourceLiveData.i(Resource.loading());
    }
}
