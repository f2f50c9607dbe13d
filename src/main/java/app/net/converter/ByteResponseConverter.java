package app.net.converter;

import g.f0;

import l.j_2;

public final class ByteResponseConverter implements j_2 {
    public static final ByteResponseConverter instance = new ByteResponseConverter();

    @Override
    public Object a(Object value) {
        // Throws NumberFormatException for non-numeric text or values outside -128..127.
        return Byte.valueOf(((f0) value).S());
    }
}
