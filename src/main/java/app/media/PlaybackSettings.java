package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import app.player.core.media.MediaPlayerFactory;

/**
 * The player's stored settings (speed, playback mode, list position) and the player factory.
 */
public class PlaybackSettings {

    public static PlaybackSettings instance;

    public static boolean debugMode;
    // True once a speed has been chosen; the player then applies the stored speed.
    public static boolean customSpeed;
    public static float speed = 1.0f;

    // The factory class that the player engine creates by reflection, and the created factory.
    public static Class<?> playerFactoryClass;
    public static MediaPlayerFactory playerFactory;

    public final SharedPreferences preferences;

    public PlaybackSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("player_settings", Context.MODE_PRIVATE);
        customSpeed = preferences.contains("setting_speed");
        speed = preferences.getFloat("setting_speed", 1.0f);
    }

    public static synchronized PlaybackSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PlaybackSettings(context);
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setSpeed(float value) {
        speed = value;
        customSpeed = true;
        preferences.edit().putFloat("setting_speed", value).apply();
    }
}
