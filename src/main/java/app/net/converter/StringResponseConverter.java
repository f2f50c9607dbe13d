/*
 * Returns the whole response body as a String, decoded with the charset from the body's content
 * type.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class StringResponseConverter implements Converter {
    public static final StringResponseConverter instance = new StringResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return ((ResponseBody) value).string();
    }
}
