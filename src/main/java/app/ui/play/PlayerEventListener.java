/*
 * Maps player callbacks onto the play screen. It switches between the play, pause and loading
 * icons, drives the progress bar, and sets the fragment's isSeeking and isPaused flags, which
 * updatePlayState and the album list button read. Errors go to the exchange dialog first and
 * otherwise to the shared error handling.
 */
package app.ui.play;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

import app.util.CommonUtils;
import app.player.core.PlayerListener;
import app.dialog2.DialogUtils;

/**
 * 播放器状态监听
 */
public class PlayerEventListener implements PlayerListener {

    public final PlayFragment fragment;

    public PlayerEventListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTrackStart() {
        CommonUtils.logInfo(fragment.tag, "onTrackStart");
        return false;
    }

    @Override
    public void onPlayStart() {
        PlayFragment.showPauseIcon(fragment);
    }

    @Override
    public boolean onPlay() {
        // The pause icon is shown only when the current index is the last one, for example index 4
        // of five tracks; a null playlist skips the check.
        if (null != fragment.player.getPlaylist() && fragment.player.getPlaylistIndex() == fragment.player.getPlaylist().size() - 1) {
            PlayFragment.showPauseIcon(fragment);
        }
        return false;
    }

    @Override
    public void onPause() {
        PlayFragment.showPauseIcon(fragment);
    }

    @Override
    public void onShuffleChanged(boolean shuffleEnabled) {
        CommonUtils.logInfo(fragment.tag, "onBuffering: " + shuffleEnabled);
        // The flag is stored as isPaused, and a true value starts the loading animation.
        // updatePlayState keeps showing loading while it stays true.
        fragment.isPaused = shuffleEnabled;
        if (fragment.isPaused) {
            PlayFragment.startLoadingAnimation(fragment);
        }
    }

    @Override
    public void onStop() {
        PlayFragment.showPlayIcon(fragment);
        // Stopping sets isSeeking, which lets the album list button open even though nothing is
        // playing.
        fragment.isSeeking = true;
    }

    @Override
    public void onTrackChanged(Playable track, boolean isNext) {
        CommonUtils.logInfo(fragment.tag, "onTrackChanged", track.getTitle());
        fragment.binding.subtitleText.setText(track.getTitle());
        fragment.binding.progressBar.setMax(0);
        fragment.binding.progressBar.setProgress(0);
        PlayFragment.startLoadingAnimation(fragment);
        PlayFragment.checkAndShowVipAnimation(fragment);
        // albumInfo must be non-null here. Its id goes into the static lastAlbumId, which all
        // PlayFragment instances share.
        PlayFragment.lastAlbumId = fragment.albumInfo.getAlbum_id();
        fragment.isSeeking = true;
        fragment.updateMarquee();
    }

    @Override
    public void onSeekComplete(int seekPerecent) {
        CommonUtils.logInfo(fragment.tag, "onBuffering: " + seekPerecent);
        // Any value of 20 or more marks seeking, but only exactly 100 also refreshes the icon; for
        // example, 50 sets the flag and leaves the icon unchanged.
        if (seekPerecent >= 20) {
            fragment.isSeeking = true;
        }
        if (seekPerecent == 100) {
            boolean isPlance = fragment.player.isPlaying();
            CommonUtils.logInfo(fragment.tag, "onTrackBuffering: " + isPlance);
            if (isPlance) {
                PlayFragment.showPlayIcon(fragment);
            } else {
                PlayFragment.showPauseIcon(fragment);
            }
        }
    }

    public final void updatePlayState() {
        if (null == fragment.player) {
            return;
        }
        boolean isPlance = fragment.player.isPlaying();
        // The play icon needs both playing and not paused. Playing while isPaused is true, or not
        // playing at all, shows the loading animation.
        if (isPlance && !fragment.isPaused) {
            PlayFragment.showPlayIcon(fragment);
        } else {
            PlayFragment.startLoadingAnimation(fragment);
        }
    }

    @Override
    public void onBufferUpdate(int duration, int position) {
        // Both values must be positive to update the bar; a 0 in either skips it, but the icon
        // below is still refreshed.
        if (duration > 0 && position > 0) {
            int max = fragment.player.getDuration();
            fragment.binding.progressBar.setMax(max);
            if (!fragment.isTrackingTouch) {
                // Progress is not set while the user drags the bar. The position is scaled by
                // 1000, so 3 becomes 3000 against the player's duration.
                fragment.binding.progressBar.setProgress(position * 1000);
            }
        }
        updatePlayState();
    }

    @Override
    public void onProgress(int category, int error) {
        CommonUtils.logError(fragment.tag, String.format("(%d,%d) ", category, error) + fragment.isPaused);
        // 错误码-38只刷新播放状态
        if (category == -38) {
            updatePlayState();
            return;
        }
        fragment.isSeeking = true;
        PlayFragment.showPauseIcon(fragment);
        if (!fragment.playerSwitcher.showExchangeDialog(category)) {
            DialogUtils.handlePlayError((BasePlayActivity) fragment.getActivity(), category);
        }
    }
}
