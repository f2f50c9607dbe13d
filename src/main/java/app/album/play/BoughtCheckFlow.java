package app.album.play;

/**
 * When the flag is false, true is emitted without a check; otherwise the item must be purchased.
 */
public final class BoughtCheckFlow implements e.a.v.f_2 {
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
                ? e.a.m.h(true)
                : PurchaseViewModel.isItemPurchased(albumId, trackId).i(new NotBoughtVerifier(this));
    }
}
