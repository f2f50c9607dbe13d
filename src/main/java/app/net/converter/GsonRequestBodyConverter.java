package app.net.converter;

import d.f.c.a0.b_2;
import d.f.c.i_2;

import g.a0;
import g.v;

import h.e_2;
import h.f_2;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import l.j_2;

/**
 * http 请求主体转换
 *
 */
public final class GsonRequestBodyConverter<T> implements j_2 {
    /**
     * http请求主体类型
     */
    public static final v jsonMediaType = v.b("application/json; charset=UTF-8");
    /**
     * This charset must stay UTF-8 to match the charset declared in jsonMediaType.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public final i_2 gson;
    public final d.f.c.v<T> adapter;

    public GsonRequestBodyConverter(i_2 gson, d.f.c.v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) {
        f_2 buffer = new f_2();
        // The value is encoded as UTF-8 into the buffer through an OutputStreamWriter.
        OutputStreamWriter writer = new OutputStreamWriter(new e_2(buffer), utf8Charset);
        b_2 jsonWriter = gson.h(writer);
        adapter.b(jsonWriter, (T) value);
        // The close must happen before the buffer is read, because OutputStreamWriter holds
        // encoded characters until it is flushed.
        jsonWriter.close();
        return new a0(jsonMediaType, buffer.X());
    }
}
