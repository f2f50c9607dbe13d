package app.http.cache;

import g.e0;
import g.f0;
import g.u;
import g.v;

import h.n;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Base for interceptors that need the body text while still returning the original response.
 */
public abstract class ResponseBodyReader implements u {
    public String readResponseBody(final e0 responseOrigin) {
        // 拷贝出body的内容，用于判断其中的错误码
        final f0 responseBody = responseOrigin.g_4;
        f0 finalBody = responseBody;
        h.f_2 payload = null;

        if (responseBody != null) {
            final h.h_2 source = responseBody.j();
            // Only clones of the buffered bytes are read below, so the buffered body itself stays
            // in place for the returned response.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            payload = source.k();

            // 判断其是不是gzip的压缩方式
            final String encoding = responseOrigin.f.c("Content-Encoding");
            // Gzip bodies are inflated from a clone into a fresh buffer. Any other encoding is
            // read as is.
            if ("gzip".equalsIgnoreCase(encoding)) {
                try (n gzippedResponseBody = new n(payload.clone())) {
                    payload = new h.f_2();
                    payload.o(gzippedResponseBody);
                }
            }
        }

        final String strPayload;
        // No body yields null, not "".
        if (payload == null || finalBody == null) {
            strPayload = null;
        } else {
            h.f_2 clone = payload.clone();
            Charset charset = StandardCharsets.UTF_8;
            // 查看返回的body体是否有设置自己的字符
            v contentType = finalBody.g();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.a(StandardCharsets.UTF_8);
            }
            strPayload = clone.P(charset);
        }

        return strPayload;
    }
}
