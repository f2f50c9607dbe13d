package app.net.converter;

import d.f.c.i_2;
import d.f.c.v;

import g.d0;
import g.f0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.e0;
import l.j_2;

/**
 * Format Serialize & Deserialize data (e.g. Json to Java bean)
 *
 */
public final class GsonConverterFactory extends j_2.a_2 {
    public final i_2 gson;

    public GsonConverterFactory(i_2 gson) {
        this.gson = gson;
    }

    @Override
    public j_2<?, d0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, e0 retrofit) {
        // Looks up an adapter for the requested type and gives it, with gson, to a new request
        // body converter.
        v adapter = gson.f(d.f.c.z.a_2.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public j_2<f0, ?> b(Type type, Annotation[] annotations, e0 retrofit) {
        // Same lookup as in a(), but here it builds the response-side converter.
        v adapter = gson.f(d.f.c.z.a_2.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
