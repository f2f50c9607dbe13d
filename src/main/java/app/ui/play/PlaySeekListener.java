/*
 * Holds the play fragment for seek bar callbacks. It overrides no methods, so every callback uses
 * the interface's own behaviour.
 */
package app.ui.play;

import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.widget.WearPlayerSeekBar;

// 拖动进度条监听器
public class PlaySeekListener implements WearPlayerSeekBar.PlayerSeekBarChangeListener {
    public final PlayFragment fragment;

    public PlaySeekListener(PlayFragment fragment) {
        this.fragment = fragment;
    }
}
