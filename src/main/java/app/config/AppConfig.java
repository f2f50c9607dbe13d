package app.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.internal.Primitives;

import app.media.session.AppLogger;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class AppConfig {

    /**
     * Creates an instance with the no-argument constructor, or returns null when that fails.
     */
    public static Object newInstance(Class<?> cls) {
        return AppLogger.newInstance(cls);
    }

    /**
     * Returns the fallback when the text is null or not a number.
     */
    public static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static RequestManager requestController(Context context) {
        return Glide.with(context);
    }

    /**
     * Shows the drawable at the start of the text.
     */
    public static void applyTint(Context context, TextView view, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * The wrapper class of a primitive type, or the type itself.
     */
    public static <T> Class<T> toType(Class<T> type) {
        return Primitives.wrap(type);
    }
}
