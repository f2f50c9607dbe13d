/*
 * Clears the remote listener reference held by the wrapped PlayerService listener when the binder
 * this recipient is linked to dies.
 */
package app.player.local;

import android.os.IBinder;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

public class PlayerServiceDeathRecipient implements IBinder.DeathRecipient {

    public final PlayerService.PlayerListener listener;

    public PlayerServiceDeathRecipient(PlayerService.PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void binderDied() {
        listener.remoteListener = null;
    }
}
