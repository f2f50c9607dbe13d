/*
 * Receives the resolved play url for one chapter. A non-empty url is cached under the chapter's
 * track id and wrapped in a Playable; otherwise a failure record with code 4 and an invalid-path
 * message is posted.
 */
package app.history.chapter;

import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.model.PlaybackRecord;
import app.history.data.AlbumTrackStatus;

import io.reactivex.functions.Consumer;

/**
 * Consumer that caches the resolved play url and posts the play result.
 */
public class PlayUrlConsumer implements Consumer<String> {

    public final PracticeViewModel viewModel;
    public final AlbumTrackStatus chapter;

    public PlayUrlConsumer(PracticeViewModel viewModel, AlbumTrackStatus chapter) {
        this.viewModel = viewModel;
        this.chapter = chapter;
    }

    @Override
    public void accept(String playUrl) {
        // TextUtils.isEmpty treats null like an empty string, so a null url also takes the failure
        // path.
        if (!TextUtils.isEmpty(playUrl)) {
            // The key is the track id, so a later url for the same track replaces the earlier one.
            viewModel.playUrlCache.put(chapter.getTrackId(), playUrl);
            Playable playable = new Playable();
            playable.setUrl(playUrl);
            viewModel.playResultLiveData.postValue(Resource.success(new PlaybackRecord(
                    chapter, playable)));
        } else {
            viewModel.playResultLiveData.postValue(Resource.success(new PlaybackRecord(
                    chapter
                    , 4
                    , "播放路径无效")));
        }
    }
}
