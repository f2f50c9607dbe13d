/*
 * Receives each album entity emitted to it as an RxJava Consumer, wraps it with Resource.success
 * and posts it to the album detail live data of the view model it was built with.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.AlbumListResponse;
import io.reactivex.functions.Consumer;

public class SuccessResourceConsumer implements Consumer<AlbumListResponse.AlbumEntityResult.AlbumEntity2> {
    public final AlbumListViewModel viewModel;

    public SuccessResourceConsumer(AlbumListViewModel albumListViewModel) {
        this.viewModel = albumListViewModel;
    }

    @Override
    public void accept(AlbumListResponse.AlbumEntityResult.AlbumEntity2 albumEntity) {
        this.viewModel.albumDetailLiveData.postValue(Resource.success(albumEntity));
    }
}
