/*
 * Holds a track status with a mutable position; only the first constructor sets the position.
 */
package app.history.model;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.history.data.AlbumTrackStatus;

public class PlaybackRecord {

    public final AlbumTrackStatus item;

    public int position;


    public PlaybackRecord(AlbumTrackStatus item, int position, String link) {
        this.item = item;
        this.position = position;
    }


    /**
     * position keeps the int default of 0 here.
     */
    public PlaybackRecord(AlbumTrackStatus item, Playable track) {
        this.item = item;
    }
}
