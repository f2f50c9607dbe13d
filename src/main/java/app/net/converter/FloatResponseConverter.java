/*
 * Reads the whole response body as text and parses it as a Float; surrounding whitespace is
 * ignored and malformed text throws NumberFormatException.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class FloatResponseConverter implements Converter {
    public static final FloatResponseConverter instance = new FloatResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return Float.valueOf(((ResponseBody) value).string());
    }
}
