package app.common;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.player.audio.sdk.main.util.CipherConfig;

/**
 * The cipher of downloaded track files: AES in counter mode, so that any byte offset can be
 * reached by moving the counter (EncryptAudioDataSource.seekCipher).
 */
public class CipherUtils {

    /**
     * Returns null when the platform has no such cipher.
     */
    public static Cipher getCipher(int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(CipherConfig.SECRET_KEY, "AES"), CipherConfig.createIv());
            return cipher;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
