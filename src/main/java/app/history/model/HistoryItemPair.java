/*
 * Immutable holder pairing a track status with free-play info; both final fields are set once from
 * the constructor.
 */
package app.history.model;

import app.history.data.AlbumTrackStatus;
import app.ranking.model.FreePlayInfo;

public class HistoryItemPair {

    public final AlbumTrackStatus item;
    public final FreePlayInfo listener;

    public HistoryItemPair(AlbumTrackStatus item, FreePlayInfo listener) {
        this.item = item;
        this.listener = listener;
    }
}
