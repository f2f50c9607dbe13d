/*
 * Turns an album list into a single albumResult value. A non-empty list posts success carrying its
 * first album, and an empty one posts an error Resource. Because it uses postValue, this can run
 * off the main thread.
 */
package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util.CommonUtils;

import java.util.List;

public class ListSuccessConsumer implements io.reactivex.functions.Consumer<List<AlbumInfo>> {

    public final HomeViewModel viewModel;

    public ListSuccessConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<AlbumInfo> albumInfos) {
        if (!CommonUtils.isCollectionEmpty(albumInfos)) {
            // Only index 0 is used, e.g. a three-album result plays just the first album.
            AlbumInfo item = albumInfos.get(0);
            viewModel.albumResult.postValue(Resource.success(item));
        } else {
            viewModel.albumResult.postValue(Resource.error(""));
        }
    }
}
