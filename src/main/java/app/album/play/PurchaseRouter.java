/*
 * Picks the purchase check from a boolean: false asks isItemPurchased with the chain's sessionKey
 * and sessionValue, while true passes true on with no request.
 */
package app.album.play;

public class PurchaseRouter implements io.reactivex.functions.Function {
    public final AlbumLoadChain routeInfo;

    public PurchaseRouter(AlbumLoadChain routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    public Object apply(Object loginCheck) {
        if (!(boolean) loginCheck) {
            return PurchaseViewModel.isItemPurchased(routeInfo.sessionKey, routeInfo.sessionValue);
        } else {
            return io.reactivex.Single.just(true);
        }
    }
}
