package app.net.converter;

import g.f0;

import l.j_2;

public final class DoubleResponseConverter implements j_2 {
    public static final DoubleResponseConverter instance = new DoubleResponseConverter();

    @Override
    public Object a(Object value) {
        // Throws NumberFormatException for non-numeric text. Leading and trailing whitespace is
        // accepted.
        return Double.valueOf(((f0) value).S());
    }
}
