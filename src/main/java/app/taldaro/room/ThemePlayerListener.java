/*
 * Keeps the theme list's playing indicator in step with the audio player. Every playback event
 * handled here, from start and pause to stop and each progress tick, marks the current playing
 * item again on the activity. A track change instead passes the new Playable to the adapter.
 */
package app.taldaro.room;

import app.player.core.NoopPlayerListener;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;

/**
 * 主题列表播放监听器
 */
public class ThemePlayerListener extends NoopPlayerListener {

    public final TaldaRoThemeActivity activity;

    public ThemePlayerListener(TaldaRoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTrackStart() {
        TaldaRoThemeActivity.markCurrentPlayingItem(activity);
        return false;
    }

    @Override
    public void onPlayStart() {
        TaldaRoThemeActivity.markCurrentPlayingItem(activity);
    }

    @Override
    public void onPause() {
        TaldaRoThemeActivity.markCurrentPlayingItem(activity);
    }

    @Override
    public boolean onPlay() {
        TaldaRoThemeActivity.markCurrentPlayingItem(activity);
        return false;
    }

    @Override
    public void onStop() {
        TaldaRoThemeActivity.markCurrentPlayingItem(activity);
    }

    @Override
    public void onTrackChanged(Playable playable, boolean isFirst) {
        // The only callback that uses its event argument; the others pass only the activity.
        activity.adapter.updatePlayingItem(playable);
    }

    @Override
    public void onProgress(int progress, int duration) {
        TaldaRoThemeActivity.markCurrentPlayingItem(activity);
    }
}
