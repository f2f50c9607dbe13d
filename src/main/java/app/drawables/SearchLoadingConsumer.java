package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class SearchLoadingConsumer implements e.a.v.e_2 {

    public final AlbumListViewModel viewModel;

    public SearchLoadingConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        // The argument is ignored. Each call posts a loading state.
        viewModel.albumDetailLiveData.i(Resource.loading());
    }
}
