/*
 * Wraps a response body source so that every byte the caller reads is also appended to a cache
 * entry's sink. Reaching the end commits the entry by closing the sink, while a read error or an
 * early close aborts the CacheRequest. The closed flag ensures that only one of commit or abort
 * happens.
 */
package app.http.cache;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CacheWritingSource implements Source {

    public final BufferedSource source;
    public final CacheRequest cache;
    public final BufferedSink sink;
    public boolean closed;

    public CacheWritingSource(CacheInterceptor cacheInterceptor, BufferedSource source, CacheRequest cache,
            BufferedSink sink) {
        this.source = source;
        this.cache = cache;
        this.sink = sink;
    }

    @Override
    public void close() throws IOException {
        // An early close first tries to drain the rest of the body within 100 ms; reaching the end
        // that way commits through read, and only a failed drain aborts.
        if (!closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            cache.abort();
        }
        source.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = source.read(sink, byteCount);
        } catch (IOException e) {
            if (!closed) {
                closed = true;
                cache.abort();
            }
            throw e;
        }

        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                this.sink.close();
            }
            return -1;
        }

        // The new bytes sit at the tail of the caller's buffer, so copying from size - bytesRead
        // takes just this chunk; a 100-byte buffer after a 30-byte read copies bytes 70 to 99.
        sink.copyTo(this.sink.buffer(), sink.size() - bytesRead, bytesRead);
        // Emitting complete segments after each read keeps the cache buffer from holding the whole
        // body.
        this.sink.emitCompleteSegments();
        return bytesRead;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }
}
