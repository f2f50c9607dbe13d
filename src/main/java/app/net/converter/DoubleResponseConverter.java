/*
 * Reads the whole response body as text and parses it as a Double; surrounding whitespace is
 * ignored and malformed text throws NumberFormatException.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class DoubleResponseConverter implements Converter {
    public static final DoubleResponseConverter instance = new DoubleResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return Double.valueOf(((ResponseBody) value).string());
    }
}
