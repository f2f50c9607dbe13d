/*
 * A Retrofit converter factory for String and the primitive and boxed scalar types. Request values
 * of those types go out as plain text through one shared converter. Each response type maps to its
 * own converter, which reads the body text and parses it. For any other type both methods return
 * null, so Retrofit moves on to the next registered factory.
 */
package app.net.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class PrimitiveConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1, Retrofit retrofit) {
        // Types are compared by identity with Class objects, so generic or wildcard types never
        // match, and annotations play no part in the choice.
        if (type == String.class || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class || type == char.class
                || type == Character.class || type == double.class || type == Double.class
                || type == float.class || type == Float.class || type == int.class
                || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class) {

            // Every listed type, String included, is sent as its String.valueOf text.
            return PlainTextRequestBodyConverter.instance;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An int return type matches int.class and gets IntegerResponseConverter, which yields a
        // boxed Integer that Retrofit unboxes.
        if (type == String.class) {
            return StringResponseConverter.instance;
        } else if (type == Boolean.class || type == boolean.class) {
            return BooleanResponseConverter.instance;
        } else if (type == Byte.class || type == byte.class) {
            return ByteResponseConverter.instance;
        } else if (type == Character.class || type == char.class) {
            return CharacterResponseConverter.instance;
        } else if (type == Double.class || type == double.class) {
            return DoubleResponseConverter.instance;
        } else if (type == Float.class || type == float.class) {
            return FloatResponseConverter.instance;
        } else if (type == Integer.class || type == int.class) {
            return IntegerResponseConverter.instance;
        } else if (type == Long.class || type == long.class) {
            return LongResponseConverter.instance;
        } else if (type == Short.class || type == short.class) {
            return ShortResponseConverter.instance;
        }
        // Returning null lets a later factory, such as a Gson one, handle the type.
        return null;
    }
}
