package app.http.cache;

import com.miroria.wearkid.core.http.cache.HttpCache;

import h.a0;
import h.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Passes the response body through to the caller while writing each chunk it reads into the cache
 * sink.
 */
public class CacheWritingSource implements z {

    public final h.h_2 source;
    public final g.j0.d.c_2 cache;
    public final h.g_2 sink;
    public boolean closed;

    public CacheWritingSource(CacheInterceptor cacheInterceptor, h.h_2 source, g.j0.d.c_2 cache,
            h.g_2 sink) {
        this.source = source;
        this.cache = cache;
        this.sink = sink;
    }

    @Override
    public void close() throws IOException {
        // closed makes sure the cache request is finished at most once. The source is always
        // closed.
        if (!closed && !g.j0.c_2.l(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            ((HttpCache.CacheRequestImpl) cache).a();
        }
        source.close();
    }

    @Override
    public long d(h.f_2 sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = source.d(sink, byteCount);
        } catch (IOException e) {
            if (!closed) {
                closed = true;
                ((HttpCache.CacheRequestImpl) cache).a();
            }
            throw e;
        }

        // At end of stream the cache sink is closed once. Later reads still return -1.
        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                this.sink.close();
            }
            return -1;
        }

        sink.g(this.sink.k(), sink.b - bytesRead, bytesRead);
        this.sink.F();
        return bytesRead;
    }

    @Override
    public a0 l() {
        return source.l();
    }
}
