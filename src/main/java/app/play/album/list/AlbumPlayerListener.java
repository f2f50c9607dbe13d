/*
 * Reacts to player callbacks for the album list screen by logging them and refreshing the play
 * status on start, pause, stop and track change. Stream errors other than code -38 are handled 50
 * ms later through the binding's root view. The exchange dialog is tried first, then the shared
 * play-error dialog, and only when neither handles the error and the screen is visible is the play
 * status cleared.
 */
package app.play.album.list;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;

import app.databinding2.RecyclerFooterBaseBinding;
import app.dialog2.DialogUtils;
import app.player.core.NoopPlayerListener;
import app.util.CommonUtils;

public class AlbumPlayerListener extends NoopPlayerListener {

    public final AlbumListActivity activity;

    public AlbumPlayerListener(AlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTrackStart() {
        CommonUtils.logInfo("AlbumListActivity", "onTrackStart");
        AlbumListActivity.refreshPlayStatus(activity);
        return false;
    }

    @Override
    public void onPause() {
        CommonUtils.logInfo("AlbumListActivity", "onTrackPause");
        AlbumListActivity.refreshPlayStatus(activity);
    }

    @Override
    public void onShuffleChanged(boolean isBuffering) {
        CommonUtils.logInfo("AlbumListActivity", "isBuffering " + isBuffering);
    }

    @Override
    public void onStop() {
        CommonUtils.logInfo("AlbumListActivity", "onTrackResume");
        AlbumListActivity.refreshPlayStatus(activity);
    }

    @Override
    public void onTrackChanged(Playable playable, boolean hasHistory) {
        CommonUtils.logInfo("AlbumListActivity", "onTrackChanged");
        AlbumListActivity.refreshPlayStatus(activity);
    }

    @Override
    public void onProgress(final int playerErrorCode, final int xmErrorCode) {
        CommonUtils.logError("AlbumListActivity", "onTrackStreamError " + playerErrorCode + " " + xmErrorCode);
        // Errors with code -38 are only logged.
        if (playerErrorCode == -38) {
            return;
        }
        ((RecyclerFooterBaseBinding) AlbumListActivity.bindingOf(activity)).getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Because of short-circuiting, handlePlayError runs only when showExchangeDialog
                // returns false.
                boolean isPlayError = !activity.albumListHelper.showExchangeDialog(playerErrorCode)
                        && !DialogUtils.handlePlayError(activity, playerErrorCode);
                // visible is read when the delayed task runs, not when the error arrived.
                if (isPlayError && activity.visible) {
                    activity.updatePlayStatus(false);
                }
            }
        }, 50);
    }

}
