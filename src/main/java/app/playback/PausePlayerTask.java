/*
 * Runnable that pauses the shared player obtained from the application context, and does nothing
 * if no player instance comes back.
 */
package app.playback;

import app.context.ContextUtils;
import app.player.core.PlayerManager;

public final class PausePlayerTask implements Runnable {
    @Override
    public void run() {
        PlayerManager playerManager = PlayerManager.createInstance(ContextUtils.appContext);
        if (playerManager != null) {
            playerManager.pause();
        }
    }
}
