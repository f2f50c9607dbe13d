/*
 * Toggles playback on each tap. Unlike the other play screen buttons it has no click interval, so
 * every rapid tap toggles.
 */
package app.ui.play;

import android.view.View;

import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 播放控制
public class PlayToggleClickListener implements View.OnClickListener {
    public final PlayFragment fragment;

    public PlayToggleClickListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.player.toggle();
    }
}
