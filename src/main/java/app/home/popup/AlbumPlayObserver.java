/*
 * Reacts to album lookups for the startup popup. On SUCCESS with data, it tags the album with page
 * source "popup" and opens the play screen through BasePlayActivity.start. On ERROR it shows a
 * short toast, and any other status does nothing.
 */
package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.context.ToastUtils;

/**
 * 开屏弹框播放相关专辑
 */
public class AlbumPlayObserver implements androidx.lifecycle.Observer<Resource<AlbumInfo>> {

    public final BaseHomeActivity activity;

    public AlbumPlayObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<AlbumInfo> albumInfoResource) {
        if (albumInfoResource.status == Resource.Status.SUCCESS && albumInfoResource.data != null) {
            albumInfoResource.data.setPageSourceInfo("popup");
            BasePlayActivity.start(activity, albumInfoResource.data, true);
            // The early return keeps a success from also reaching the ERROR check.
            return;
        }
        if (albumInfoResource.status == Resource.Status.ERROR) {
            ToastUtils.showShortRes(2131755325);
        }
    }
}
