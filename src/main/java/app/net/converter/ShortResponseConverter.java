package app.net.converter;

import g.f0;

import l.j_2;

public final class ShortResponseConverter implements j_2 {
    public static final ShortResponseConverter instance = new ShortResponseConverter();

    @Override
    public Object a(Object value) {
        // Throws NumberFormatException for non-numeric text or values outside -32768..32767.
        return Short.valueOf(((f0) value).S());
    }
}
