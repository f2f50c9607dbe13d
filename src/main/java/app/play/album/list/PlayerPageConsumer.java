/*
 * Receives a list position from an Rx stream and asks the player to select that index, passing
 * true as the second argument.
 */
package app.play.album.list;

import app.player.core.PlayerManager;

import io.reactivex.functions.Consumer;

public class PlayerPageConsumer implements Consumer<Integer> {
    public final PlayerManager player;

    public PlayerPageConsumer(AlbumListViewModel viewModel, PlayerManager player) {
        this.player = player;
    }

    @Override
    public void accept(Integer position) {
        player.selectIndex(position, true);
    }
}
