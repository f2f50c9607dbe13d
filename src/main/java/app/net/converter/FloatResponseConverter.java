package app.net.converter;

import g.f0;

import l.j_2;

public final class FloatResponseConverter implements j_2 {
    public static final FloatResponseConverter instance = new FloatResponseConverter();

    @Override
    public Object a(Object value) {
        // Throws NumberFormatException for non-numeric text. Leading and trailing whitespace is
        // accepted.
        return Float.valueOf(((f0) value).S());
    }
}
