package app.net.converter;

import g.f0;

import l.j_2;

public final class BooleanResponseConverter implements j_2 {
    public static final BooleanResponseConverter instance = new BooleanResponseConverter();

    @Override
    public Object a(Object value) {
        // Gives true only for "true", in any letter case. Any other text, including padded text,
        // gives false.
        return Boolean.valueOf(((f0) value).S());
    }
}
