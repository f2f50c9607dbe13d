package app.net.converter;

import g.f0;

import l.j_2;

public final class IntegerResponseConverter implements j_2 {
    public static final IntegerResponseConverter instance = new IntegerResponseConverter();

    @Override
    public Object a(Object value) {
        // Throws NumberFormatException for non-numeric or padded text, or values outside int
        // range.
        return Integer.valueOf(((f0) value).S());
    }
}
