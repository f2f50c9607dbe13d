package app.net.converter;

import g.f0;

import l.j_2;

public final class LongResponseConverter implements j_2 {
    public static final LongResponseConverter instance = new LongResponseConverter();

    @Override
    public Object a(Object value) {
        // Throws NumberFormatException for non-numeric or padded text, or values outside long
        // range.
        return Long.valueOf(((f0) value).S());
    }
}
