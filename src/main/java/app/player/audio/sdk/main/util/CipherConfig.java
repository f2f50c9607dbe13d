package app.player.audio.sdk.main.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.IvParameterSpec;

/**
 * Key and initial counter of the AES/CTR encryption of downloaded track files (*.xraw). Whoever
 * serves those files encrypts them with the same two values.
 */
public class CipherConfig {

    public static final byte[] SECRET_KEY = "player-file-key!".getBytes(StandardCharsets.US_ASCII);

    public static IvParameterSpec createIv() {
        return new IvParameterSpec(new byte[16]);
    }
}
