/*
 * Checks Playlist.addTracks with true on the first argument: two tracks put in front keep t3
 * selected and shift its index.
 */
package com.jaltalor.platform.player.audio.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The queue keeps the playing track when a page of tracks is put in front of it (prependToQueue). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    static Playable track(String id) {
        Playable playable = new Playable();
        playable.setId(id);
        return playable;
    }

    @Test
    public void prependingTracksKeepsThePlayingTrackSelected() {
        Playlist playlist = new Playlist(new ArrayList<>(Arrays.asList(
                track("t0"), track("t1"), track("t2"), track("t3"))), PlaybackMode.NORMAL);
        // t3 is selected at index 3.
        playlist.select(3);

        playlist.addTracks(true, Arrays.asList(track("a"), track("b")));

        assertEquals("t3", playlist.getSelectedTrack().getId());
        // 3 + 2 prepended tracks = 5.
        assertEquals(5, playlist.getSelectedIndex());
    }
}
