package app.album.play;

import com.miroria.wearkid.core.exception.NoVipException;

/**
 * Ends the VIP check of checkVip: a user who is neither VIP nor owner gets NoVipException, every
 * other one goes on to the track info request for these ids.
 */
public final class VipStatusMapper implements io.reactivex.functions.Function {
    public final String albumId;
    public final String trackId;

    public VipStatusMapper(String albumId, String trackId) {
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object allowed) throws NoVipException {
        if (!(boolean) allowed) {
            throw new NoVipException();
        }
        return PurchaseViewModel.fetchBoughtStatus(albumId, trackId);
    }
}
