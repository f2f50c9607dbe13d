/*
 * Reads an OkHttp response body as text for a subclass's intercept() without using it up, so the
 * same response can still be returned down the chain. The full body is buffered, gunzipped when
 * Content-Encoding is gzip, and decoded with the Content-Type charset or UTF-8. Null comes back
 * when the response has no body.
 */
package app.http.cache;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBodyReader implements Interceptor {
    public String readResponseBody(final Response responseOrigin) throws IOException {
        // 拷贝出body的内容，用于判断其中的错误码
        final ResponseBody responseBody = responseOrigin.body();
        ResponseBody finalBody = responseBody;
        Buffer payload = null;

        if (responseBody != null) {
            final BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // payload is the source's own buffer, so it is only ever read through clones; reading
            // it directly would empty the body the caller later receives.
            payload = source.buffer();

            // 判断其是不是gzip的压缩方式
            final String encoding = responseOrigin.headers().get("Content-Encoding");
            if ("gzip".equalsIgnoreCase(encoding)) {
                try (GzipSource gzippedResponseBody = new GzipSource(payload.clone())) {
                    payload = new Buffer();
                    payload.writeAll(gzippedResponseBody);
                }
            }
        }

        final String strPayload;
        if (payload == null || finalBody == null) {
            strPayload = null;
        } else {
            Buffer clone = payload.clone();
            Charset charset = StandardCharsets.UTF_8;
            // 查看返回的body体是否有设置自己的字符
            MediaType contentType = finalBody.contentType();
            if (contentType != null) {
                // A Content-Type without a charset parameter still falls back to UTF-8.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            strPayload = clone.readString(charset);
        }

        return strPayload;
    }
}
