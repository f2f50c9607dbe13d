/*
 * Final success step of the prefixed-category request. It posts the mapped list as a success, and
 * CategoryListLoader appends a non-null list and counts it as a further page.
 */
package app.category.album;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AlbumSuccessConsumer implements Consumer<List<AlbumInfo>> {

    public final AlbumCategoryViewModel viewModel;

    public AlbumSuccessConsumer(AlbumCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<AlbumInfo> data) {
        viewModel.albums.postValue(Resource.success(data));
    }
}
