/*
 * Player listener that acts only on track changes. Each change stores the new playable's id and
 * the album attached to the current player extra in the "name_play_list" preferences, where
 * PlayerBusiness.getLastPlayId and getLastPlayAlbum read them back. Every other callback does
 * nothing, and the two boolean ones return false.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.JsonUtils;
import app.context.SpUtils;
import app.player.core.PlayerListener;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

public class LastPlayedSaver implements PlayerListener {
    public final PlayerManager player;

    /**
     * The business argument is not stored; only the player is kept, for reading the current extra.
     */
    public LastPlayedSaver(PlayerBusiness business, PlayerManager player) {
        this.player = player;
    }

    @Override
    public void onTrackChanged(Playable playable, boolean isChanged) {
        // With no extra there is no album to save, so neither key is updated and the previous
        // track's id stays stored.
        PlayerExtra extra = player.getPlayExtra();
        if (extra == null) {
            CommonUtils.logInfo("PlayerBusiness", "onTrackChanged 当前播放为null");
            return;
        }
        // The cast requires extra.data to be an AlbumInfo or null.
        AlbumInfo dataBean = (AlbumInfo) extra.data;
        // Two separate edits are applied, so the id and the album are written independently rather
        // than in one commit.
        SpUtils.getInstance("name_play_list").preferences.edit()
                .putString("key_last_id", playable.getId()).apply();
        SpUtils.getInstance("name_play_list").preferences.edit()
                .putString("key_last_play_album", JsonUtils.toJson(dataBean)).apply();
    }

    @Override
    public boolean onPlay() {
        return false;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSeekComplete(int seekPos) {

    }

    @Override
    public void onProgress(int currentPos, int duration) {

    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onShuffleChanged(boolean isShuffle) {

    }

    @Override
    public void onBufferUpdate(int percent, int position) {

    }

    @Override
    public void onStop() {

    }

}
