/*
 * Step in checkBought's chain: a false input passes true straight on, while a true input asks
 * isItemPurchased and fails with NotBoughtException when the answer is false.
 */
package app.album.play;

public final class BoughtCheckFlow implements io.reactivex.functions.Function {
    public final String albumId;
    public final String trackId;

    public BoughtCheckFlow(String albumId, String trackId) {
        super();
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object login) {
        return !(boolean) login
                ? io.reactivex.Single.just(true)
                : PurchaseViewModel.isItemPurchased(albumId, trackId).map(new NotBoughtVerifier(this));
    }
}
