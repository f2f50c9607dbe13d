/*
 * Implements MediaPlayerFactory by building a new ExoMediaPlayer from the given context on every
 * call.
 */
package app.media.exo;

import android.content.Context;

import app.player.core.media.AudioPlayer;
import app.player.core.media.MediaPlayerFactory;

public class ExoMediaPlayerFactory implements MediaPlayerFactory {

    @Override
    public AudioPlayer createPlayer(Context context) {
        return new ExoMediaPlayer(context);
    }

}
