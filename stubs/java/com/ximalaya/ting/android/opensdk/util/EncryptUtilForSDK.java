package com.ximalaya.ting.android.opensdk.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the audio open SDK's EncryptUtilForSDK (not served), under the member names its
 * caller (app.album.play.PlayUrlBuilder) uses. It decrypts the two protected fields of a track's
 * play info with the JDK's ciphers:
 * - {@link #a(byte[])}: the Base64-decoded file_id, AES/ECB with {@link #FILE_ID_KEY}, gives the
 *   file name of the play URL (the caller trims the block padding);
 * - {@link #decryptRc4ByPublicKey}: the Base64 ep, RC4 with the key {@link #c()}, gives
 *   "buyKey-sign-token-timestamp".
 * Whoever issues play info (the server stand-in) encrypts with the same keys.
 */
public class EncryptUtilForSDK {

    public static final String FILE_ID_KEY = "wearkid-fileid-k";
    public static final String EP_KEY = "wearkid-ep-key";

    private static EncryptUtilForSDK instance;

    /** The application context. */
    public final Context a;

    private EncryptUtilForSDK(Context context) {
        a = context;
    }

    /** The shared instance, holding the running application. */
    public static synchronized EncryptUtilForSDK b() {
        if (instance == null) {
            Context context;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                context = null;
            }
            instance = new EncryptUtilForSDK(context);
        }
        return instance;
    }

    /** The key of the ep field. */
    public static String c() {
        return EP_KEY;
    }

    /** Decrypts a file id: AES/ECB without unpadding, so the padding stays for the caller to trim. */
    public byte[] a(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(FILE_ID_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    /** Decrypts the Base64 text data with RC4 under key; the package name is not part of the key. */
    public String decryptRc4ByPublicKey(Context context, String data, String key, String packageName)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RC4");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "RC4"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
