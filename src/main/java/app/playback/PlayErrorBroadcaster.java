/*
 * Turns selected player error codes from onProgress into an app-wide broadcast. Every other
 * callback does nothing, and both boolean callbacks return false.
 */
package app.playback;

import android.content.Intent;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.context.ContextUtils;
import app.player.core.PlayerListener;

public class PlayErrorBroadcaster implements PlayerListener {

    public PlayErrorBroadcaster(CompositePlayerListener dispatcher) {
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onBufferUpdate(int arg1, int arg2) {

    }

    @Override
    public boolean onPlay() {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSeekComplete(int progress) {

    }

    @Override
    public void onTrackChanged(Playable current, boolean manualOrAuto) {

    }

    @Override
    public void onShuffleChanged(boolean shuffle) {

    }

    @Override
    public void onProgress(int playErrorCode, int arg) {
        // Only codes 2, 3, 5 and 6 are broadcast; any other first argument is dropped, and the
        // second argument is never used.
        if (playErrorCode == 2 ||
                playErrorCode == 3 ||
                playErrorCode == 5 ||
                playErrorCode == 6) {
            // Receivers match the action "play_error_code" and read the code from the int extra
            // "error_code".
            Intent intent = new Intent("play_error_code");
            intent.putExtra("error_code", playErrorCode);
            ContextUtils.appContext.sendBroadcast(intent);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onTrackStart() {
        return false;
    }
}
