/*
 * Reads the whole response body as text and parses a decimal Integer; whitespace or non-numeric
 * text throws NumberFormatException.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class IntegerResponseConverter implements Converter {
    public static final IntegerResponseConverter instance = new IntegerResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return Integer.valueOf(((ResponseBody) value).string());
    }
}
