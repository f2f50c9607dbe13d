/*
 * Before sending, adds app_key, nonce, timestamp and sig to the shared parameter map. sig is the
 * hex MD5 of HMAC-SHA1, keyed with the secret, over the Base64 form of the sorted, unencoded
 * query. Each of these keys is set only when it is absent, so values a caller already put in the
 * map are kept and are also signed.
 */
package app.apk.update.download;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignedRequest extends HttpRequest {
  public final String appKey;
  public final String secret;

  public SignedRequest(String appKey, String secret) {
    this.appKey = appKey;
    this.secret = secret;
  }

  @Override
  public boolean needsSignature() {
    return false;
  }

  /**
   * 计算签名
   *
   * 1. 在app_key、nonce（随机数）、timestamp（时间戳）字段，计算签名sig：
   *   HEX(MD5(HMAC_SHA1(secret, BASE64(QueryString))))
   * 2. 将app_key、nonce、timestamp与sig一同作为参数。
   */
  @Override
  public void prepareParams() {
    Map<String, String> params = this.params;
    /*
     * 获取 appKey
     */
    String key = appKey;

    /*
     * 设置 app_key。
     */
    if (!params.containsKey("app_key")) {
      // A caller-supplied app_key is kept and signed instead of appKey.
      params.put("app_key", key);
    }

    /*
     * 获取 10 位随机字符串。
     */
    String nonce;
    // Builds 10 characters, each drawn from 62 letters and digits.
    Random choices = new Random();
    StringBuilder _randomSample = new StringBuilder();
    String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    for (int i = 0; i < 10; i++) {
      _randomSample.append(alphabet.charAt(choices.nextInt(alphabet.length())));
    }
    nonce = _randomSample.toString();

    /*
     * 设置 nonce。
     */
    if (!params.containsKey("nonce")) {
      params.put("nonce", nonce);
    }

    /*
     * 获取当前的发起时间（时间戳）。
     */
    String timestamp;
    // Milliseconds since the epoch, as a decimal string.
    timestamp = String.valueOf(System.currentTimeMillis());

    /*
     * 设置 timestamp。
     */
    if (!params.containsKey("timestamp")) {
      params.put("timestamp", timestamp);
    }

    /*
     * 将 "参数名"="未编码的参数值"，并以参数名排序后的 kv 对集合。
     * 这里使用 HttpRequest.buildQuery 计算 query_string
     */
    String queryString = buildQuery(params, false);

    /*
     * 计算签名。
     *
     * 1. 将生成好的字符串用Base64编码。
     * 2. 将编码后的字符串用HMAC-SHA1算法进行加密，取得二进制结果。
     * 3. 将二进制结果用MD5摘要算法计算后，取得其十六进制形式字符串。
     */
    String stringSign;
    String signatureString, secretString;
    // The signed string covers every entry in the map, including any sig the caller already set.
    signatureString = queryString;
    secretString = this.secret;
    byte[] sign;

    byte[] rtnHmac;
    // NO_WRAP keeps the Base64 output free of line breaks, so the HMAC input is the bare encoded
    // text.
    String herd = Base64.encodeToString(signatureString.getBytes(), Base64.NO_WRAP);
    try {
      // The raw secret bytes are used directly as the HMAC-SHA1 key.
      SecretKeySpec signingKey = new SecretKeySpec(secretString.getBytes(), "HmacSHA1");
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(signingKey);
      rtnHmac = mac.doFinal(herd.getBytes());
      sign = rtnHmac;

    } catch (NoSuchAlgorithmException e1) {
      e1.printStackTrace();
      sign = null;
    } catch (InvalidKeyException e) {
      e.printStackTrace();
      sign = null;
    }

    MessageDigest md;
    try {
      md = MessageDigest.getInstance("MD5");
      md.update(sign);
      byte[] bb = md.digest();

      StringBuilder buf = new StringBuilder();
      // Each byte becomes two lowercase hex digits: -1 gives 255 and then "ff", and 10 gives "a",
      // padded to "0a". The 16-byte MD5 gives 32 characters.
      for(int offset = 0; bb != null && offset < bb.length; offset++) {
        int i = bb[offset];
        if (i < 0)
          i += 256;
        if (i < 16) //小于16的转换成十六进制只有一位，需要前面补零。
          buf.append("0");
        buf.append(Integer.toHexString(i));
      }
      stringSign = buf.toString();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      // If MD5 is unavailable, sig is sent as an empty string.
      stringSign = "";
    }

    // A caller-supplied sig is kept in place of the computed one.
    if (!params.containsKey("sig")) {
      params.put("sig", stringSign);
    }
  }
}
