/*
 * RxJava function that turns an incoming timestamp into a pay QR code request for an album. It
 * combines the user's token JSON, a pay-info JSON and the device ID, and returns whatever the
 * purchase API's createPayQrcode returns.
 */
package app.ui.purchase;


import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.PurchaseApi;
import app.util.CommonUtils;

import io.reactivex.functions.Function;

public class BuyRequestFunction implements Function {

    public final PurchaseViewModel viewModel;
    public final String albumId;
    public final long sourceId;
    public final int productId;
    public final String channel;

    public BuyRequestFunction(PurchaseViewModel viewModel, String albumId, long sourceId, int productId, String channel) {
        this.viewModel = viewModel;
        this.albumId = albumId;
        this.sourceId = sourceId;
        this.productId = productId;
        this.channel = channel;
    }

    @Override
    public Object apply(Object timestamp) {
        final PurchaseApi service = ApiFactory.createService(PurchaseApi.class);
        final String userJson = UserManager.buildTokenJson(UserManager.getInstance().getUserInfo());
        // The last pay-info field is 1 for product IDs 209717 and 209720 and 2 for every other
        // product; the timestamp goes in as its string form.
        return service.createPayQrcode(userJson, albumId, UserManager.buildPayInfoJson(5, String.valueOf(timestamp), sourceId, productId != 209717 && productId != 209720 ? 2 : 1),
                channel, UserManager.getInstance().isLoggedIn(), "buy", CommonUtils.getDeviceId());
    }
}
