/*
 * Registers a ListDataChangeObserver for the fragment with the play state observable once the
 * message queue goes idle. Returning false removes this handler after that single run.
 */
package app.home.list;

import android.os.MessageQueue;

import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.context.ContextUtils;
import app.player.core.PlayerManager;

public class PlayStateIdleHandler implements MessageQueue.IdleHandler {

    public final BaseHomeListFragment fragment;

    public PlayStateIdleHandler(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        PlayerManager.getInstance();
        PlayStateObservable.InstanceHolder.INSTANCE.addObserver(fragment, new ListDataChangeObserver(fragment));
        return false;
    }
}
