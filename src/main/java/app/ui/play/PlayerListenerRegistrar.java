/*
 * Creates the fragment's PlayerEventListener on the first run and registers it with the shared
 * player. Later runs reuse the stored instance instead of building a new one.
 */
package app.ui.play;

import app.context.ContextUtils;
import app.player.core.PlayerManager;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 设置监听
public class PlayerListenerRegistrar implements Runnable {
    public final PlayFragment fragment;

    public PlayerListenerRegistrar(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PlayerManager player = PlayerManager.createInstance(ContextUtils.appContext);
        if (null == fragment.playerListener) {
            fragment.playerListener = new PlayerEventListener(fragment);
        }
        player.addListener2(fragment.playerListener);
    }
}
