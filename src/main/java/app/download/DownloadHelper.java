/*
 * Supplies the downloader with its platform-specific pieces: HTTP connections carrying
 * caller-given headers, the download directory, a per-URL local file path, and network
 * availability from the stored context. The directory from getDownloadDir and a model's URL
 * together decide where a file lands, through getLocalFilePath.
 */
package app.download;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.context.StorageConfig;
import app.downloader.DownloadModel;
import app.downloader.DownloadProvider;
import app.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class DownloadHelper implements DownloadProvider {

    public final Context context;

    public DownloadHelper(final Context context) {
        this.context = context;
    }

    @Override
    public void onRemoved(final DownloadModel downloadModel) {
    }

    /**
     * Returns null rather than throwing when the URL string cannot be parsed, while errors from
     * url.openConnection still propagate as IOException. Every map entry becomes a request header,
     * and the connection is returned before it connects.
     */
    @Override
    public HttpURLConnection openConnection(final DownloadModel downloadModel, final Map<String, String> map) throws IOException {
        URL url;
        final String downloadUrl = downloadModel.getDownloadUrl();
        try {
            url = new URL(downloadUrl);
        }
        catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
        if (url == null) {
            return null;
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        // Both timeouts are 10000 ms, so a stalled connect or read fails after ten seconds.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        return httpURLConnection;
    }

    // The file name is the MD5 hex of the download URL
    @Override
    public String getLocalFilePath(final String s, final DownloadModel downloadModel) {
        final StringBuilder sb = new StringBuilder();
        final String downloadUrl = downloadModel.getDownloadUrl();
        String s2;
        try {
            final byte[] digest = MessageDigest.getInstance("md5").digest(downloadUrl.getBytes());
            final StringBuffer sb2 = new StringBuffer();
            for (final byte b : digest) {
                // Masking with 0xFF maps a negative byte into 0..255, so -1 gives "ff". Byte 0x0A
                // gives "a", which is padded to "0a". Each byte therefore yields exactly two hex
                // digits, and a successful digest gives a 32-character name before the ".xraw"
                // suffix.
                final String hexString = Integer.toHexString(b & 0xFF);
                if (hexString.length() == 1) {
                    sb2.append("0" + hexString);
                }
                else {
                    sb2.append(hexString);
                }
            }
            s2 = sb2.toString();
        }
        catch (Exception ex) {
            s2 = null;
        }
        sb.append(s2);
        sb.append(".xraw");
        StorageConfig.isEnabled();
        return new File(s, sb.toString()).getAbsolutePath();
    }

    @Override
    public String getDownloadDir() {
        StorageConfig.isEnabled();
        // Prefers the app-specific "download" folder on the first external storage volume. The
        // fallback below uses internal storage when that array is null or empty or its first entry
        // is null, as happens when external storage is unavailable.
        final File[] dirs = ContextCompat.getExternalFilesDirs(context, "download");
        if (dirs == null || dirs.length == 0 || dirs[0] == null) {
            return context.getFilesDir().getPath() + File.separator + "download";
        }
        return dirs[0].getPath();
    }

    @Override
    public boolean isNetworkAvailable() {
        return CommonUtils.isNetworkAvailable(context);
    }
}
