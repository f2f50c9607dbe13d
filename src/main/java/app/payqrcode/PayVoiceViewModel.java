/*
 * Downloads a voice clip into a local cache directory and returns the cached path, reusing an
 * earlier download when a file of the same name is already there. The constructor sets the static
 * voiceCacheDir to the app cache directory plus "/pay_voice", so it is null until an instance
 * exists and each new instance overwrites it. downloadVoice makes a blocking OkHttp call, so
 * callers must run it off the main thread.
 */
package app.payqrcode;

import android.app.Application;
import android.text.TextUtils;

import app.http.HttpClients;
import app.text.StringUtils;
import app.util.CommonUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;

public class PayVoiceViewModel extends PayQRCodeBaseViewModel {
    public static String voiceCacheDir;

    public PayVoiceViewModel(Application application) {
        super(application);
        voiceCacheDir = application.getCacheDir().getAbsolutePath() + "/pay_voice";
    }

    /**
     * 下载语音并返回缓存的文件路径
     *
     * @param cacheFileDir 缓存文件保存的目录
     * @param voiceUrl     网络语音请求地址
     * @return 缓存文件路径，失败时返回 null
     */
    public String downloadVoice(String cacheFileDir, String voiceUrl) {
        //文件目录为空
        if (TextUtils.isEmpty(cacheFileDir)) {
            return null;
        }
        //语音url为空
        if (TextUtils.isEmpty(voiceUrl)) {
            return null;
        }

        File cacheDir = new File(cacheFileDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // File serves only to take the URL's last path segment as the cache name, e.g. a URL
        // ending in "/voice/b.mp3" is cached as "b.mp3".
        File remoteFile = new File(voiceUrl);
        File localFile = new File(StringUtils.newBuilder(cacheFileDir, "/").append(remoteFile.getName()).toString());
        // Because localFile is named after remoteFile, existence alone decides between returning
        // the cache and downloading.
        if (localFile.exists() && localFile.getName().equals(remoteFile.getName())) {//缓存目录的文件存在，直接返回；否则，下载
            CommonUtils.logInfo("PayQRCodeEventViewModel", "voice cache file exist, path =", localFile.getAbsolutePath());
            return localFile.getAbsolutePath();
        } else {
            CommonUtils.logInfo("PayQRCodeEventViewModel", "voice cache file no exist, download from network, path =", localFile.getAbsolutePath());
            //缓存目录的文件不存在，下载
            OkHttpClient httpClient = HttpClients.getDefaultClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.get();
            requestBuilder.url(voiceUrl);
            Request request = requestBuilder.build();
            byte[] fileByteArray = null;
            try (Response response = httpClient.newCall(request).execute()) {
                // A non-2xx status or a missing body leaves fileByteArray null, as does an
                // IOException caught below, and the method then returns null.
                if (response.isSuccessful() && response.body() != null) {
                    fileByteArray = response.body().bytes();
                } else {
                    fileByteArray = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // An empty body counts as failure, so no zero-length file is cached.
            if (fileByteArray != null && fileByteArray.length > 0) {
                try (BufferedSink bufferedSink = Okio.buffer(Okio.sink(localFile))) {
                    bufferedSink.write(fileByteArray);
                    return localFile.getAbsolutePath();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // Removing the partial file keeps the existence check above from later
                    // returning a truncated clip.
                    localFile.delete();
                }
            }
        }
        return null;
    }

}
