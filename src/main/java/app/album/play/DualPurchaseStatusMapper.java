/*
 * Used after DualPurchaseVerifier in buildPurchaseFlow: ignores the incoming value and fetches
 * play info for the stored album and track through fetchBoughtStatus.
 */
package app.album.play;

public final class DualPurchaseStatusMapper implements io.reactivex.functions.Function {
    public final String albumId;
    public final String trackId;

    public DualPurchaseStatusMapper(String albumId, String trackId) {
        super();
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object purchased) {
        return PurchaseViewModel.fetchBoughtStatus(albumId, trackId);
    }
}
