package com.miroria.wearkid;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch's parts that the JVM lacks, for the start and every test (src/test/resources/robolectric.properties
 * names them): the GIF decoder, and the toast of a target SDK below 30.
 */
public final class DeviceShadows {

    /** The GIF decoder is native code, which the JVM cannot load: frames are one pixel. */
    @Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
    public static class GifLibrary {
        @Implementation
        protected static void loadLibrary() {
        }
    }

    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class GifInfoHandle {
        @Implementation
        protected void __constructor__(AssetFileDescriptor descriptor) {
        }

        @Implementation
        protected int getWidth() {
            return 1;
        }

        @Implementation
        protected int getHeight() {
            return 1;
        }
    }

    /**
     * The toast of a target SDK below 30, whose view holds the text that ToastUtils styles; the
     * framework shadow makes toasts without one.
     */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            LinearLayout view = new LinearLayout(context);
            TextView textView = new TextView(context);
            textView.setText(text);
            view.addView(textView);
            toast.setView(view);
            return toast;
        }
    }
}
