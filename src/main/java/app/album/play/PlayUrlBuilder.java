/*
 * Builds a charged playback URL from a PlayInfo response as an RxJava mapping step. It fails on an
 * error response and rejects info lacking all of buy key, file id and ep. It then derives a path
 * segment from the Base64 fileId with the SDK utility, and decrypts ep into four dash-separated
 * parts that become sorted query parameters. Failures along that decode path are logged and leave
 * the URL null instead of throwing, and the result is always a NamedId pairing the URL, or null,
 * with the total length.
 */
package app.album.play;

import android.text.TextUtils;
import android.util.Base64;

import app.history.data.PlayInfo;
import app.model.named.NamedId;
import app.util.CommonUtils;

import com.ximalaya.ting.android.opensdk.util.EncryptUtilForSDK;
import com.miroria.wearkid.core.exception.PlayRejectException;
import com.miroria.wearkid.core.exception.PlayUrlException;

import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class PlayUrlBuilder implements Function {

    @Override
    public Object apply(Object o) throws PlayUrlException, PlayRejectException {
        PlayInfo playInfo = (PlayInfo) o;
        // Both conditions must hold, as with the other play-info mappers: a nonzero error number
        // with an empty description is not treated as a failure.
        if (playInfo.getError_no() != 0 && !TextUtils.isEmpty(playInfo.getError_desc())) {
            throw new PlayUrlException(playInfo.getError_desc());
        }

        // Rejection needs all three empty; with any one present the method continues and can still
        // end with a null URL, for example when fileId is empty but ep is not.
        if (TextUtils.isEmpty(playInfo.getBuyKey())
                && TextUtils.isEmpty(playInfo.getFileId())
                && TextUtils.isEmpty(playInfo.getEp())) {
            throw new PlayRejectException();
        }

        // Values are staged in a map and read straight back out, so each local below may be null
        // except duration, which concatenation with "" always turns into a string.
        Map<String, String> params = new HashMap<>();
        params.put("file_id", playInfo.getFileId());
        params.put("ep", playInfo.getEp());
        params.put("duration", playInfo.getDuration() + "");
        params.put("api_version", playInfo.getApiVersion());
        params.put("domain", playInfo.getDomain());

        String fileId = params.remove("file_id");
        String ep = params.remove("ep");
        String sample = params.remove("sample_length");
        String duration = params.remove("duration");
        String api_version = params.remove("api_version");
        String domain = params.remove("domain");

        String encryptStr = null;
        String antiLeechUrl = null;
        // Every stage below only logs on failure, so control falls through to the final block with
        // antiLeechUrl still null.
        if (TextUtils.isEmpty(fileId)) {
            CommonUtils.logInfo("Test", "getAntiLeechUrl: specificParams fileId is null");
        } else {
            byte[] result = null;
            // Exceptions from the SDK call are printed and swallowed, and a null result skips the
            // whole URL build.
            try {
                result = EncryptUtilForSDK.b().a(Base64.decode(fileId, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != result) {
                // The returned bytes are read as UTF-8 and trimmed; this string becomes the last
                // path segment, as in domain + "/download/" + api_version + "/" + encryptStr +
                // "?".
                encryptStr = new String(result, StandardCharsets.UTF_8).trim();
                CommonUtils.logInfo("Test", "encryptStr xxx result:" + encryptStr);
                if (TextUtils.isEmpty(ep)) {
                    CommonUtils.logInfo("Test", "getAntiLeechUrl specificParams no ep");
                } else {
                    EncryptUtilForSDK encryptUtil = EncryptUtilForSDK.b();
                    String deEp = null;
                    try {
                        // Decrypting ep uses the SDK instance's field, its package name and the
                        // value from EncryptUtilForSDK.c(); an exception leaves deEp null, which
                        // the next check logs as a decode failure.
                        deEp = encryptUtil.decryptRc4ByPublicKey(encryptUtil.a, ep, EncryptUtilForSDK.c(),
                                encryptUtil.a.getPackageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(deEp)) {
                        CommonUtils.logInfo("Test", "getAntiLeechUrl specificParams ep decode fail");
                    } else {
                        // A result that is blank after trimming counts as a failed decode.
                        String epTemp = deEp.trim();
                        if (TextUtils.isEmpty(epTemp)) {
                            CommonUtils.logInfo("Test", "getAntiLeechUrl specificParams ep decode fail");
                        } else {
                            // The decrypted ep must have exactly four dash-separated fields in the
                            // order buy key, sign, token, timestamp; "k-s-t-123" gives buy_key=k,
                            // sign=s, token=t, timestamp=123, while any other count leaves the URL
                            // null.
                            String[] epParts = epTemp.split("-");
                            if (epParts.length == 4) {
                                // A missing domain falls back to whatever ApiFactory.hostUrl
                                // returns for the built-in media host.
                                if (TextUtils.isEmpty(domain)) {
                                    domain = app.http.ApiFactory.hostUrl("http://media-host.example");
                                }
                                CommonUtils.logInfo("Test", domain);
                                StringBuilder builder = new StringBuilder(domain);
                                builder.append("/download/");
                                builder.append(api_version);
                                builder.append("/");
                                builder.append(encryptStr).append("?");
                                params.clear();
                                params.put("sign", epParts[1]);
                                params.put("buy_key", epParts[0]);
                                params.put("token", epParts[2]);
                                params.put("timestamp", epParts[3]);
                                params.put("duration", duration);
                                // Values of "q" and "tag_name" are URL-encoded once more
                                for (Map.Entry<String, String> param : params.entrySet()) {
                                    if (param.getKey().equals("q") || param.getKey().equals("tag_name")) {
                                        String encodeStr = null;
                                        try {
                                            encodeStr = URLEncoder.encode(param.getValue(), "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        params.put(param.getKey(), encodeStr);
                                        break;
                                    }
                                }
                                StringBuilder urlBuilder = new StringBuilder();
                                // Copying into a TreeMap sorts the keys, so the query always reads
                                // buy_key, duration, sign, timestamp, token whatever order the
                                // HashMap held them in.
                                TreeMap<String, String> treeMap = new TreeMap<>();
                                treeMap.putAll(params);
                                for (Map.Entry<String, String> item : treeMap.entrySet()) {
                                    // Null values are left out of the query and removed from
                                    // params, so they add no "key=" pair.
                                    if (item.getValue() != null) {
                                        urlBuilder.append(item.getKey()).append("")
                                                .append("=")
                                                .append(item.getValue()).append("")
                                                .append("&");
                                    } else if (item.getKey() != null) {
                                        params.remove(item.getKey());
                                    }
                                }
                                // Strips the trailing '&', e.g.
                                // "buy_key=a&duration=60&sign=b&timestamp=d&token=c".
                                if (!params.isEmpty()
                                        && urlBuilder.length() > 0) {
                                    urlBuilder.deleteCharAt(urlBuilder.length() - 1);
                                }
                                builder.append(urlBuilder.toString());
                                // The query holds the signed token, so only the path is logged
                                CommonUtils.logInfo("Test", "encryptStr url:" + builder.substring(0, builder.indexOf("?")));
                                antiLeechUrl = builder.toString();
                            } else {
                                CommonUtils.logInfo("Test", "getAntiLeechUrl specificParams ep decode fail length error parts:" + epParts.length);
                            }
                        }
                    }
                }
            }
        }

        // The appends below start with '&', which relies on the built URL already ending in a
        // query string.
        String playUrl = antiLeechUrl;
        if (!TextUtils.isEmpty(playUrl)) {
            StringBuilder builder = new StringBuilder(playUrl);
            // totalLength is added only for preview URLs with a positive length; a URL containing
            // "preview" with length 300 gains "&totalLength=300".
            if (!TextUtils.isEmpty(playUrl)
                    && playInfo.getTotalLength() > 0
                    && playUrl.contains("preview")) {
                builder.append("&").append("totalLength").append("=").append(playInfo.getTotalLength());
            }
            // Every non-empty URL is marked with is_charge=true.
            builder.append("&").append("is_charge").append("=").append("true");
            playUrl = builder.toString();
        } else {
            // Any failure above leaves antiLeechUrl null, and the NamedId then carries a null URL
            // with the total length.
            playUrl = null;
        }
        return new NamedId(playUrl, playInfo.getTotalLength());
    }
}
