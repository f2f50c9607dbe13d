package app.net.converter;

import g.f0;

import java.io.IOException;

import l.j_2;

public final class CharacterResponseConverter implements j_2 {
    public static final CharacterResponseConverter instance = new CharacterResponseConverter();

    @Override
    public Object a(Object responseBody) {
        try {
            f0 value = (f0) responseBody;
            String body = value.S();
            // The body must be exactly one character. An empty or longer body throws an
            // IOException, which is rethrown unchecked.
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + body.length());
            }
            return body.charAt(0);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
