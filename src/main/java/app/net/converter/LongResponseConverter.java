/*
 * Reads the whole response body as text and parses a decimal Long; whitespace or non-numeric text
 * throws NumberFormatException.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class LongResponseConverter implements Converter {
    public static final LongResponseConverter instance = new LongResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return Long.valueOf(((ResponseBody) value).string());
    }
}
