package app.net.converter;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;
import com.miroria.wearkid.core.exception.ApiException;

import app.history.data.CommonResponse;

import d.f.c.a0.a_2;
import d.f.c.i_2;
import d.f.c.v;

import g.f0;

import java.io.Reader;

import l.j_2;

/**
 * http 返回主体转换
 *
 */
public final class GsonResponseBodyConverter<T> implements j_2 {
    public final i_2 gson;
    public final v<T> adapter;

    public GsonResponseBodyConverter(i_2 gson, v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object responseBody) {
        try {
            f0 value = (f0) responseBody;
            g.v contentType = value.g();
            // The text is read once and the original body is closed. Both the code check and the
            // typed parse then work from this saved string.
            String content = value.S();
            value.close();

            boolean failed = false;
            CommonResponse response = null;
            // If the text does not parse as CommonResponse, the code check is skipped and the
            // typed parse below still runs.
            try {
            response = gson.d(content, CommonResponse.class);
            } catch (Exception e) {
                failed = true;
            }

            if (!failed && response != null) {
                // Codes 0, 10000, 20001 and 1 fall through and the payload is parsed. Any other
                // code throws ApiException with the server's code and msg.
                switch (response.code) {
                    default:
                        throw new ApiException(response.code, response.msg);
                    case 0:
                    case 10000:
                    case 20001:
                    case 1:
                }
            }
            // The original body is already consumed, so a second one is built from the saved
            // content for the typed parse.
            f0 body = f0.i(contentType, content);
            // Reuse the body's character reader, or create one decoded with its content type's charset
            Reader reader = body.a;
            if (reader == null) {
                g.v bodyContentType = body.g();
                reader = new f0.b_2(body.j(), bodyContentType != null ? bodyContentType.a(g.j0.c_2.i) : g.j0.c_2.i);
                body.a = reader;
            }
            a_2 jsonReader = new a_2(reader);
            jsonReader.b = gson.j;
            Object result;
            try {
                result = adapter.a(jsonReader);
                // Trailing content after the parsed value is rejected, so a document with extra
                // tokens fails.
                if (jsonReader.g0() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } finally {
                // The rebuilt body is closed even when the parse or the end check throws.
                body.close();
            }
            return result;
        } catch (Throwable throwable) {
            // Every failure, including checked exceptions and ApiException, reaches the caller
            // unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
