package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// Stand-in for ExoPlayer 2's DefaultHttpDataSource (ExoPlayer is not served): a GET over
// HttpURLConnection, with a Range header for a part of the resource.
public class DefaultHttpDataSource implements HttpDataSource {

    public final String userAgent;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    /**
     * Stored but never used, so only HttpURLConnection's own redirects happen, never between HTTP
     * and HTTPS; ExoPlayer follows those when this is true.
     */
    public final boolean allowCrossProtocolRedirects;
    public TransferListener transferListener;
    public DataSpec dataSpec;
    public HttpURLConnection connection;
    public InputStream inputStream;

    public DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Keeps one listener, a later call replacing it; ExoPlayer keeps a list.
        this.transferListener = transferListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        connection.setRequestProperty("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        // A 200 reply to a ranged request is not skipped forward as in ExoPlayer, so reads then
        // start at byte 0.
        int responseCode = connection.getResponseCode();
        if (responseCode < 200 || responseCode > 299) {
            connection.disconnect();
            throw new IOException("Response code: " + responseCode + " for " + dataSpec.uri);
        }
        this.connection = connection;
        inputStream = connection.getInputStream();
        if (transferListener != null) {
            transferListener.onTransferStart(this, dataSpec, true);
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            return dataSpec.length;
        }
        String contentLength = connection.getHeaderField("Content-Length");
        return contentLength != null ? Long.parseLong(contentLength.trim()) : C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        int read = inputStream.read(buffer, offset, readLength);
        if (read > 0 && transferListener != null) {
            transferListener.onBytesTransferred(this, dataSpec, true, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? Collections.<String, List<String>>emptyMap() : connection.getHeaderFields();
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
                if (transferListener != null) {
                    transferListener.onTransferEnd(this, dataSpec, true);
                }
            }
        }
    }
}
