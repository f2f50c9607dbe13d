package com.miroria.wearkid;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The watch's parts that the JVM lacks, for the start and every test (src/test/resources/robolectric.properties
 * names them): the GIF decoder, the toast of a target SDK below 30, the music volume and the sound player.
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

    /**
     * The watch's volume: the music stream starts in the middle of its bounds, a step moves it one index within
     * them, and the system broadcasts each change.
     */
    @Implements(AudioManager.class)
    public static class Volume extends ShadowAudioManager {
        public Volume() {
            super.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (getStreamMinVolume(AudioManager.STREAM_MUSIC) + getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 2, 0);
        }

        @Implementation
        protected void setStreamVolume(int stream, int index, int flags) {
            int previous = getStreamVolume(stream);
            super.setStreamVolume(stream, index, flags);
            if (getStreamVolume(stream) != previous) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                        .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
                        .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", getStreamVolume(stream))
                        .putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", previous));
            }
        }

        @Implementation
        protected void adjustStreamVolume(int stream, int direction, int flags) {
            if (direction == AudioManager.ADJUST_RAISE || direction == AudioManager.ADJUST_LOWER) {
                setStreamVolume(stream, getStreamVolume(stream) + direction, flags);
            } else {
                super.adjustStreamVolume(stream, direction, flags);
            }
        }
    }

    /** The watch plays the app's sound files: each source the player is given is a short sound. */
    @Implements(MediaPlayer.class)
    public static class Sounds extends ShadowMediaPlayer {
        @Override
        public void doSetDataSource(DataSource source) {
            if (getMediaInfo(source) == null) {
                addMediaInfo(source, new MediaInfo(1000, 0));
            }
            super.doSetDataSource(source);
        }
    }
}
