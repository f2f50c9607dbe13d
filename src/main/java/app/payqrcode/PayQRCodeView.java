/*
 * Contract for a pay QR code screen: supply the current voice item and render the QR bitmap
 * resource, playback status and countdown, with VoiceStatus immutably pairing a playing flag and a
 * remaining count.
 */
package app.payqrcode;

import android.graphics.Bitmap;

import com.miroria.wearkid.core.http.api.entity.Resource;

public interface PayQRCodeView {
    PayVoiceItem getVoiceItem();

    void showQrCode(Resource<Bitmap> bitmap);

    void showStatus(VoiceStatus voiceStatus);

    void showCountdown(int i);


    final class VoiceStatus {
        public final boolean playing;
        public final int remaining;

        public VoiceStatus(boolean playing, int remaining) {
            this.playing = playing;
            this.remaining = remaining;
        }

    }
}
