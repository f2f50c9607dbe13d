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
}
