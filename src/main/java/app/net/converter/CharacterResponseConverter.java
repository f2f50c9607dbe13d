/*
 * Turns a response body into a Character, requiring the body text to be exactly one char long. Any
 * failure, including the IOException for a wrong length, is rethrown unchecked through
 * sneakyThrow, since this convert declares no checked exceptions.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class CharacterResponseConverter implements Converter {
    public static final CharacterResponseConverter instance = new CharacterResponseConverter();

    @Override
    public Object convert(Object responseBody) {
        try {
            ResponseBody value = (ResponseBody) responseBody;
            String body = value.string();
            // A body of "ab" has length 2 and is rejected here.
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + body.length());
            }
            return body.charAt(0);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
