package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class ShortResponseConverter implements Converter {
    public static final ShortResponseConverter instance = new ShortResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        // Throws NumberFormatException for non-numeric text or values outside -32768..32767.
        return Short.valueOf(((ResponseBody) value).string());
    }
}
