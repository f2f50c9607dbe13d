/*
 * Last step of checkBought: drops the incoming value and returns fetchBoughtStatus for the stored
 * album and track, so the play info becomes the result.
 */
package app.album.play;

public final class PurchaseStatusMapper implements io.reactivex.functions.Function {
    public final String albumId;
    public final String trackId;

    public PurchaseStatusMapper(String albumId, String trackId) {
        super();
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object purchased) {
        return PurchaseViewModel.fetchBoughtStatus(albumId, trackId);
    }
}
