package com.google.android.exoplayer2.util;

import android.os.Build;

import java.util.Locale;

// Stand-in for ExoPlayer 2's Util (ExoPlayer is not served); only the helpers in use.
public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Maps an audio usage (android.media.AudioAttributes.USAGE_*) to its AudioManager stream type. */
    public static int getStreamTypeForAudioUsage(int usage) {
        switch (usage) {
            case 2: // voice communication
            case 3: // voice communication signalling
                return 0; // STREAM_VOICE_CALL
            case 4: // alarm
                return 4; // STREAM_ALARM
            case 5: case 7: case 8: case 9: case 10: // notifications
                return 5; // STREAM_NOTIFICATION
            case 6: // notification ringtone
                return 2; // STREAM_RING
            case 13: // assistance sonification
                return 1; // STREAM_SYSTEM
            default: // media, game, unknown
                return 3; // STREAM_MUSIC
        }
    }

    /** 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other, from the file name's extension. */
    public static int inferContentType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        } else if (name.endsWith(".ism") || name.endsWith(".isml") || name.endsWith(".ism/manifest")) {
            return 1;
        }
        return 3;
    }
}
