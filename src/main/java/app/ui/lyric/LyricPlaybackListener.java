/*
 * Keeps the lyric fragment in step with playback. Position updates move the lyric view, and a
 * track change reloads the lyrics for the new track.
 */
package app.ui.lyric;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.play.fragment.lyric.LyricFragment;
import com.miroria.wearkid.ui.widget.lyricview.LrcView;

import app.player.core.DefaultPlayerListener;

public class LyricPlaybackListener extends DefaultPlayerListener {
    public final LyricFragment fragment;

    public LyricPlaybackListener(LyricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBufferUpdate(int percent, int pos) {
        // 同步进度
        LrcView lrcView = fragment.binding.lrcView;
        // The position is multiplied by 1000 as a long, so 12 becomes 12000, and updateProgress is
        // then posted to the main thread.
        long position = pos * 1000L;
        lrcView.runOnMainThread(() -> lrcView.updateProgress(position));
    }

    @Override
    public void onTrackChanged(Playable playable, boolean requestPlayWhenReady) {
        fragment.loadLyric(playable);
    }
}
