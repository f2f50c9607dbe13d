/*
 * Handles the previous and next buttons, with a minimum click interval handed to the base class.
 * It restores the play queue before each skip.
 */
package app.ui.play;

import android.view.View;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 切歌,防多次点击间隔
public class PlayControlClickListener extends ThrottledClickListener {
    public final PlayFragment fragment;

    public PlayControlClickListener(PlayFragment fragment, int minInterval) {
        super(minInterval);
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View view) {
        // This runs before the id checks, so a click from any other view still restores the queue
        // but skips no track.
        fragment.restorePlayQueue();
        if (view.getId() == fragment.binding.prevButton.getId()) {
            MobclickAgent.onEvent(fragment.getContext(), "play_pro");
            CommonUtils.sendEvent(53018);
            fragment.player.previous();
        } else if (view.getId() == fragment.binding.nextButton.getId()) {
            MobclickAgent.onEvent(fragment.getContext(), "play_next");
            CommonUtils.sendEvent(53019);
            fragment.player.next();
        }
    }
}
