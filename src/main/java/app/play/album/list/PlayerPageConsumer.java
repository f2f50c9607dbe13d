package app.play.album.list;

import app.player.core.PlayerManager;

import e.a.v.e_2;

public class PlayerPageConsumer implements e_2<Integer> {
    public final PlayerManager player;

    public PlayerPageConsumer(AlbumListViewModel viewModel, PlayerManager player) {
        this.player = player;
    }

    /**
     * Jumps the player to the emitted position, always passing true as the second argument.
     */
    @Override
    public void accept(Integer position) {
        player.selectIndex(position, true);
    }
}
