/*
 * Static shortcuts for building strings, applying IoMainTransformer to Rx sources, saving one
 * value to SharedPreferences and sending a trace event with one param. Each method runs a single
 * call chain and returns what that chain ends with.
 */
package d.b.a.a;

import android.content.SharedPreferences;

import app.rx.transform.IoMainTransformer;
import app.util.trace.TraceEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class a_2 {

    /**
     * Returns the same builder it was given, so the caller can keep appending.
     */
    public static StringBuilder A(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    public static String E(String s, int i) {
        // For example, E("v", 3) gives "v3".
        return new StringBuilder(s).append(i).toString();
    }

    public static String e(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's own builder, so sb is changed as well as turned into the returned
     * string.
     */
    public static String j(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static <T> Single<T> m(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> m(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static StringBuilder n(String s) {
        return new StringBuilder(s);
    }

    public static void s(SharedPreferences prefs, String key, long value) {
        // apply() updates the in-memory preferences at once, writes to disk in the background and
        // reports no failure.
        prefs.edit().putLong(key, value).apply();
    }

    public static void t(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void u(TraceEvent.TraceEventBuilder builder, String key, String value) {
        // The event is built and sent in this call, so every other param must be added to the
        // builder before it.
        builder.addParam(key, value).build().send();
    }
}
