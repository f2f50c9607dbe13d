/*
 * Sends any value as a text/plain UTF-8 request body containing String.valueOf of it, so a null
 * value is sent as the text "null".
 */
package app.net.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * http 请求主体转换
 *
 */
public final class PlainTextRequestBodyConverter<T> implements Converter {
    /**
     * http请求主体类型
     */
    public static final MediaType plainTextMediaType = MediaType.get("text/plain; charset=UTF-8");

    /**
     * One shared instance; the converter keeps no state.
     */
    public static final PlainTextRequestBodyConverter<Object> instance = new PlainTextRequestBodyConverter<>();

    public PlainTextRequestBodyConverter() {
    }

    @Override
    public Object convert(Object value) {
        return RequestBody.create(plainTextMediaType, String.valueOf(value));
    }
}
