/*
 * Opens the play screen for the first album of a successful album-list resource. Loading and error
 * states, an empty or null list, and a null first element all leave the screen unchanged.
 */
package app.drawables;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

import java.util.List;

import app.util.CommonUtils;

/**
 * 推荐专辑数据监听
 */
public class AlbumDetailObserver implements Observer<Resource<List<AlbumInfo>>> {
    public final VoiceSearchResultActivity activity;

    public AlbumDetailObserver(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<List<AlbumInfo>> resource) {
        if (resource.status == Resource.Status.SUCCESS) {
            if (CommonUtils.isCollectionEmpty(resource.data)) {
                return;
            }
            // Only index 0 is used: a list of three albums opens the first one and ignores the
            // other two.
            AlbumInfo trackInfo = resource.data.get(0);
            if (trackInfo != null) {
                VoiceSearchResultActivity.startPlayActivity(activity, trackInfo, true);
            }
        }
    }
}
