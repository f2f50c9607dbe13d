/*
 * Turns a track's pay info into the Single that yields playable data. An error response fails the
 * chain with PlayUrlException. Free or unpaid tracks resolve at once to a NamedId of play path and
 * total length. Any other track goes on to a bought-status lookup for albumId and uid.
 */
package app.album.play;

import android.text.TextUtils;

import app.model.named.NamedId;

import com.miroria.wearkid.core.exception.PlayUrlException;

import app.history.data.TrackPlayInfo;

import io.reactivex.functions.Function;

public final class PaidPlayMapper implements Function {

    public final String albumId;
    public final String uid;

    public PaidPlayMapper(String albumId, String uid) {
        this.albumId = albumId;
        this.uid = uid;
    }

    @Override
    public Object apply(Object o) throws PlayUrlException {
        TrackPlayInfo trackPayInfo = (TrackPlayInfo) o;
        // Both conditions must hold: a nonzero error number with an empty description falls
        // through and is handled as normal data.
        if (trackPayInfo.getError_no() != 0
                && !TextUtils.isEmpty(trackPayInfo.getError_desc())) {
            throw new PlayUrlException(trackPayInfo.getError_desc());
        }
        // isFree is checked first, so a track flagged both free and paid still plays directly.
        if (trackPayInfo.getIsFree() || !trackPayInfo.getIsPaid()) {
            return io.reactivex.Single.just(new NamedId(trackPayInfo.getPlay_path(), trackPayInfo.getTotal_length()));
        }
        return PurchaseViewModel.fetchBoughtStatus(albumId, uid);
    }
}
