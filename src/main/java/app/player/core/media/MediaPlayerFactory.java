package app.player.core.media;

import android.content.Context;

/**
 * Creates the player for each track; PlayerEngineImpl builds it by reflection from
 * PlaybackSettings.playerFactoryClass.
 */
public interface MediaPlayerFactory {

    AudioPlayer createPlayer(Context context);
}
