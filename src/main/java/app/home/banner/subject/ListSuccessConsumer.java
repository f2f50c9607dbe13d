/*
 * Posts a looked-up album list to the view model's albumLiveData as a success, passing the list as
 * received.
 */
package app.home.banner.subject;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ListSuccessConsumer implements Consumer<List<AlbumInfo>> {

    public final BannerSubjectViewModel viewModel;

    public ListSuccessConsumer(BannerSubjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<AlbumInfo> albumInfo) {
        viewModel.albumLiveData.postValue(Resource.success(albumInfo));
    }
}
