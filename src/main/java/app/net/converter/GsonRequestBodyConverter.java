/*
 * Serializes a request object to JSON with the given TypeAdapter. It writes UTF-8 text into an
 * in-memory Okio buffer, then wraps the bytes as an application/json request body.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * http 请求主体转换
 *
 */
public final class GsonRequestBodyConverter<T> implements Converter {
    /**
     * http请求主体类型
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Matches the charset declared in jsonMediaType, so the bytes agree with the header.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // The cast to T is unchecked, so a value of the wrong type fails inside the adapter.
        adapter.write(jsonWriter, (T) value);
        // Closing flushes the OutputStreamWriter's internal buffer; without it, trailing bytes
        // could be missing.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable copy that becomes the body content.
        return RequestBody.create(jsonMediaType, buffer.readByteString());
    }
}
