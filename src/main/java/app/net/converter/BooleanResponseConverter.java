/*
 * Reads the whole response body as text; only "true", in any letter case, gives true, and any
 * other text gives false.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class BooleanResponseConverter implements Converter {
    public static final BooleanResponseConverter instance = new BooleanResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        return Boolean.valueOf(((ResponseBody) value).string());
    }
}
