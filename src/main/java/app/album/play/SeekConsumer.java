/*
 * Seeks the given player to a millisecond position when a value is emitted; a position of 0 or
 * less leaves playback where it starts.
 */
package app.album.play;

import app.player.core.PlayerManager;

public class SeekConsumer implements io.reactivex.functions.Consumer {
    public final int position;

    public final PlayerManager player;

    public SeekConsumer(AlbumPlayViewModel viewModel, int position, PlayerManager player) {
        this.position = position;
        this.player = player;
    }

    @Override
    public void accept(Object t) {
        if (position > 0) {
            player.seekTo(position);
        }
    }
}
