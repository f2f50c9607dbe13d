package app.player.local;

import android.media.MediaPlayer;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener
{
    /**
     * Completion is ignored; the end of playback triggers nothing here.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
