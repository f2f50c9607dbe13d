/*
 * Holds signing credentials and builds request signatures. sign turns the map into a query string
 * with CommonUtils and Base64-encodes it without line breaks. It then computes an HmacSHA1 MAC of
 * those Base64 bytes, keyed by the secret key, and returns the MD5 of that MAC as 32 lowercase hex
 * characters. randomString produces random alphanumeric strings.
 */
package nlu.request;

import android.util.Base64;

import app.util.CommonUtils;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description 请求签名器
 */
public abstract class RequestSigner {

    /**
     * @description 应答结果监听
     */
    public interface ResponseListener {

    }

    /**
     * @description 签名配置
     */
    public static class Credentials {
        public final String appKey;
        /**
         * HmacSHA1签名所用的密钥
         */
        public final String secretKey;
        public final String sn;
        public final String deviceId;

        public Credentials(String appKey, String secretKey, String sn, String deviceId) {
            this.appKey = appKey;
            this.secretKey = secretKey;
            this.sn = sn;
            this.deviceId = deviceId;
        }
    }

    /**
     * 用于生成随机字符串
     */
    public static String randomString(int length) {
        Random random = new Random();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", str = "";
        StringBuffer sb = new StringBuffer(str);
        // Each character is drawn uniformly from the 62 letters and digits; a length of 0 or less
        // yields an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 签名
     */
    public final String sign(Credentials config, Map<String, String> map) {
        // Both this getBytes call and the one on the secret key use the platform default charset.
        byte[] key = Base64.encodeToString(CommonUtils.buildQueryString(map, false).getBytes(), Base64.NO_WRAP).getBytes();
        byte[] secretData = config.secretKey.getBytes();
        byte[] resultBytes = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secretData, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            resultBytes = mac.doFinal(key);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] resultBytes1 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(resultBytes);
            resultBytes1 = md.digest();
            StringBuilder output = new StringBuilder();
            // For example, a byte 0x0A gives "a" from toHexString, so a '0' is prepended to keep
            // two digits per byte; the 16 MD5 bytes give 32 characters.
            for (int i = 0; null != resultBytes1 && i < resultBytes1.length; i++) {
                // Masking with 0xFF widens the signed byte to 0–255, so a byte of -1 prints as
                // "ff" rather than "ffffffff".
                String hex = Integer.toHexString(0xFF & resultBytes1[i]);
                if (hex.length() == 1) {
                    output.append('0');
                }
                output.append(hex);
            }
            return output.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new NullPointerException();
        }
    }
}
