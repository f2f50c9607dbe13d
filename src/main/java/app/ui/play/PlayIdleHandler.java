/*
 * Loads exchange data on the player switcher once the message queue goes idle. Returning false
 * removes the handler after a single run.
 */
package app.ui.play;

import android.os.MessageQueue;

import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 空闲时加载兑换数据
public class PlayIdleHandler implements MessageQueue.IdleHandler {
    public final PlayFragment fragment;
    public PlayIdleHandler(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        fragment.playerSwitcher.loadExchangeData();
        return false;
    }
}
