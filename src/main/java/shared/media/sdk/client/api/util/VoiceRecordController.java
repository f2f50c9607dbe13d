package shared.media.sdk.client.api.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus while a short voice prompt plays, such as the voice of a pay QR code.
 */
public class VoiceRecordController {

    public void start(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /** Gives the audio focus back once the prompt or the quiz room is done. */
    public void stop(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }

    /** The quiz rooms hold the focus while they are open: init and register take it. */
    public void init(Context context) {
        start(context);
    }

    public void register(Context context) {
        start(context);
    }

    /** release and unregister give it back. */
    public void release(Context context) {
        stop(context);
    }

    public void unregister(Context context) {
        stop(context);
    }

    /** Voice search takes the focus while it listens, so the player stays quiet. */
    public void startRecording(Context context) {
        start(context);
    }

    /** The PK match holds the focus for the whole match; the result is logged. */
    public int requestFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonFocus(Context context) {
        stop(context);
    }
}
