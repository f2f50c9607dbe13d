/*
 * Immutable holder pairing a challenge result with a track status, taking them in that order; both
 * fields are final.
 */
package app.history.model;

import app.history.data.AlbumTrackStatus;
import app.model.challenge.ChallengeResult;

public class HistoryItemReversePair {

    public final ChallengeResult listener;
    public final AlbumTrackStatus item;

    public HistoryItemReversePair(ChallengeResult listener, AlbumTrackStatus item) {
        this.listener = listener;
        this.item = item;
    }
}
