package app.net.converter;

import g.f0;

import l.j_2;

public final class StringResponseConverter implements j_2 {
    public static final StringResponseConverter instance = new StringResponseConverter();

    @Override
    public Object a(Object value) {
        // Returns the raw body text with no JSON parsing and no check of the response code.
        return ((f0) value).S();
    }
}
