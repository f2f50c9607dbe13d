package app.net.converter;

import g.d0;
import g.v;

import l.j_2;

/**
 * http 请求主体转换
 *
 */
public final class PlainTextRequestBodyConverter<T> implements j_2 {
    /**
     * http请求主体类型
     */
    public static final v plainTextMediaType = v.c("text/plain; charset=UTF-8");

    /**
     * The converter holds no state, so one shared instance serves all calls.
     */
    public static final PlainTextRequestBodyConverter<Object> instance = new PlainTextRequestBodyConverter<>();

    public PlainTextRequestBodyConverter() {
    }

    @Override
    public Object a(Object value) {
        // The value is written with String.valueOf, so a null value is sent as the text "null".
        return d0.c(plainTextMediaType, String.valueOf(value));
    }
}
