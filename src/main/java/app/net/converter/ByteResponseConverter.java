/*
 * Reads the whole response body as text and parses a decimal Byte; non-numeric text or values
 * outside -128..127 throw NumberFormatException.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class ByteResponseConverter implements Converter {
    public static final ByteResponseConverter instance = new ByteResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return Byte.valueOf(((ResponseBody) value).string());
    }
}
