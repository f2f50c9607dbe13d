/*
 * Success handler for the recommended album's track request: posts the received AlbumInfo list as
 * a success Resource on trackListLiveData, after the loading state posted by
 * RecommendLoadingConsumer.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import io.reactivex.functions.Consumer;

public class RecommendSuccessConsumer implements Consumer<List<AlbumInfo>> {

    public final AlbumListViewModel viewModel;

    public RecommendSuccessConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<AlbumInfo> tracks) {
        viewModel.trackListLiveData.postValue(Resource.success(tracks));
    }
}
