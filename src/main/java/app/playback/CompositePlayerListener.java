/*
 * Forwards every player callback to a fixed list of listeners in the order they were added. It
 * holds the shared PlayerManager in a static field that other listeners read and recreate. The
 * constructor makes sure that player exists and is connected, then builds the list and registers
 * two more listeners directly on the player. Both boolean callbacks return false whatever the
 * children return.
 */
package app.playback;

import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.ArrayList;
import java.util.List;

import app.context.ContextUtils;
import app.player.core.PlayerListener;
import app.player.core.PlayerManager;

public class CompositePlayerListener implements PlayerListener {
    /**
     * The order matters for every event: StatisticsListener runs first, then PlayHistoryListener,
     * PlayDurationListener, AntiAddictionListener and PlayErrorBroadcaster.
     */
    public List<PlayerListener> listeners;

    public CompositePlayerListener() {
        listeners = new ArrayList<>();
        listeners.clear();

        // The static player is reused only when it is present and connected; otherwise a new one
        // is created from the app context.
        if ((playerInstance == null) || (!playerInstance.ensureConnected())) {
            playerInstance = PlayerManager.createInstance(ContextUtils.appContext);
        }

        listeners.add(new StatisticsListener(this));
        listeners.add(new PlayHistoryListener(this));
        listeners.add(new PlayDurationListener(UserPlayDurationBusiness.Holder.INSTANCE));
        listeners.add(new AntiAddictionListener(this));
        listeners.add(new PlayErrorBroadcaster(this));
        // These two are registered on the player itself, not added to listeners, so this
        // dispatcher never forwards calls to them.
        playerInstance.addListener2(PlayStateObservable.InstanceHolder.INSTANCE);
        playerInstance.addListener2(new AutoLoadNextPage());
    }

    @Override
    public boolean onTrackStart() {
        for (PlayerListener listener : listeners) {
            listener.onTrackStart();
        }
        // The children's return values are ignored.
        return false;
    }

    @Override
    public void onPlayStart() {
        for (PlayerListener listener : listeners) {
            listener.onPlayStart();
        }
    }

    @Override
    public void onBufferUpdate(int percent, int progress) {
        for (PlayerListener listener : listeners) {
            listener.onBufferUpdate(percent, progress);
        }
    }

    @Override
    public boolean onPlay() {
        for (PlayerListener listener : listeners) {
            listener.onPlay();
        }
        return false;
    }

    @Override
    public void onPause() {
        for (PlayerListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onSeekComplete(int progress) {
        for (PlayerListener listener : listeners) {
            listener.onSeekComplete(progress);
        }
    }

    @Override
    public void onTrackChanged(Playable current, boolean manualOrAuto) {
        for (PlayerListener listener : listeners) {
            listener.onTrackChanged(current, manualOrAuto);
        }
    }

    @Override
    public void onShuffleChanged(boolean shuffle) {
        for (PlayerListener listener : listeners) {
            listener.onShuffleChanged(shuffle);
        }
    }

    @Override
    public void onProgress(int state, int errorCode) {
        for (PlayerListener listener : listeners) {
            listener.onProgress(state, errorCode);
        }
    }

    @Override
    public void onStop() {
        for (PlayerListener listener : listeners) {
            listener.onStop();
        }
    }


    /**
     * Shared with StatisticsListener and PlayHistoryListener, which replace it themselves when it
     * is null or not connected.
     */
    public static PlayerManager playerInstance;
}
