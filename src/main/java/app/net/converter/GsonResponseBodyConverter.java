/*
 * Deserializes a response in two passes over the same text. First it tries to parse the text as
 * CommonResponse and throws ApiException for any code other than 0, 1, 10000 or 20001. Then it
 * wraps the text again with its original content type and parses it into the target type with the
 * TypeAdapter. Text that doesn't parse as CommonResponse skips the code check, and checked
 * exceptions escape unchecked through sneakyThrow.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.miroria.wearkid.core.exception.ApiException;

import app.history.data.CommonResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.Reader;

import retrofit2.Converter;

/**
 * http 返回主体转换
 *
 */
public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object responseBody) {
        try {
            ResponseBody value = (ResponseBody) responseBody;
            MediaType contentType = value.contentType();
            // A body can be read only once, so the text is kept here and reused for both passes.
            String content = value.string();
            value.close();

            boolean failed = false;
            CommonResponse response = null;
            try {
            // Parse errors are swallowed, so a body that isn't a CommonResponse goes straight to
            // the typed parse.
            response = gson.fromJson(content, CommonResponse.class);
            } catch (Exception e) {
                failed = true;
            }

            if (!failed && response != null) {
                // Code 0 falls through the empty cases and parsing continues; code 2 reaches
                // default and throws with the server's msg.
                switch (response.code) {
                    default:
                        throw new ApiException(response.code, response.msg);
                    case 0:
                    case 10000:
                    case 20001:
                    case 1:
                }
            }
            // Keeping the original content type makes charStream decode with the declared charset.
            ResponseBody body = ResponseBody.create(contentType, content);
            // Reuse the body's character reader, or create one decoded with its content type's charset
            Reader reader = body.charStream();
            JsonReader jsonReader = gson.newJsonReader(reader);
            Object result;
            try {
                result = adapter.read(jsonReader);
                // Rejects content left after the first JSON value, such as the second object in
                // "{}{}".
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } finally {
                // Closes the body even when the adapter throws.
                body.close();
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
