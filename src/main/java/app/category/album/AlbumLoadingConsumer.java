package app.category.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.t.b_2;
import e.a.v.e_2;

/**
 * Posts the loading state to albums; the disposable it receives is ignored.
 */
public class AlbumLoadingConsumer implements e_2<b_2> {

    public final AlbumCategoryViewModel viewModel;

    public AlbumLoadingConsumer(AlbumCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(b_2 disposable) {
        viewModel.albums.i(Resource.loading());
    }
}
