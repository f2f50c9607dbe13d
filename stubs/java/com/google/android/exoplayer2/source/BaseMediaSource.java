package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ExoPlayer 2's BaseMediaSource (ExoPlayer is not served). The stand-in player asks a
 * source only to open its media and tell how long it lasts ({@link #loadDurationMs()}).
 */
public abstract class BaseMediaSource implements MediaSource {

    /** Opens the media and reads its duration; an IOException when it cannot be opened or read. */
    public abstract long loadDurationMs() throws IOException;

    /**
     * The duration in ms from, in this order: the "duration" query parameter of the media URI
     * (seconds, as the app's play URLs carry it), an X-Content-Duration response header (seconds),
     * or a WAV header at the start of the media; C.TIME_UNSET when none of them tells it.
     */
    protected static long probeDurationMs(DataSource source, Uri uri) throws IOException {
        try {
            source.open(new DataSpec(uri));
            String query = uri.isHierarchical() ? uri.getQueryParameter("duration") : null;
            if (query != null && query.matches("\\d+(\\.\\d+)?")) {
                return (long) (Double.parseDouble(query) * 1000);
            }
            for (Map.Entry<String, List<String>> header : source.getResponseHeaders().entrySet()) {
                if ("X-Content-Duration".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                    return (long) (Double.parseDouble(header.getValue().get(0).trim()) * 1000);
                }
            }
            byte[] head = new byte[44];
            int length = 0;
            int read;
            while (length < head.length && (read = source.read(head, length, head.length - length)) != -1) {
                length += read;
            }
            // RIFF/WAVE with the data chunk right after the 16-byte fmt chunk
            ByteBuffer wav = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            if (length == head.length && "RIFF".equals(new String(head, 0, 4, StandardCharsets.US_ASCII))
                    && "WAVE".equals(new String(head, 8, 4, StandardCharsets.US_ASCII)) && wav.getInt(28) > 0) {
                return (wav.getInt(40) & 0xFFFFFFFFL) * 1000 / wav.getInt(28);
            }
            return C.TIME_UNSET;
        } finally {
            source.close();
        }
    }
}
