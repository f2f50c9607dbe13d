package wearkid.viewmodel.ordertrack;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.context.SpUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.LoginApi;
import app.rx.scheduler.helper.RxSchedulers;
import app.ui.purchase.PurchaseErrorConsumer;
import app.ui.purchase.PurchaseResultExtractor;
import app.ui.purchase.PurchaseResultMapper;
import app.ui.purchase.PurchaseSuccessConsumer;
import app.ui.purchase.PurchaseViewModel;
import app.util.CommonUtils;

/**
 * Loads the VIP pay QR code of the open-VIP page the way an album's pay QR code is loaded: the
 * code is decoded, its voice fetched and its sid handed to the poller, which waits for the payment.
 */
public class OrderTrackViewModel extends PurchaseViewModel {

    public OrderTrackViewModel(Application application) {
        super(application);
    }

    /**
     * The order track tells the server where the purchase started.
     */
    public void loadOrderQrCode(OrderTrack orderTrack) {
        String nonce = CommonUtils.randomAlphanumeric(10);
        SpUtils.getDefault().preferences.edit().putString("nonce", nonce).apply();
        UserManager userManager = UserManager.getInstance();
        io.reactivex.disposables.Disposable disposable = RxSchedulers.applySchedulers(ApiFactory.createService(LoginApi.class)
                        .createPayQrcode(UserManager.buildTokenJson(userManager.getUserInfo()),
                                userManager.getDeviceInfo(orderTrack),
                                null, nonce, userManager.isLoggedIn(), true, "buy", CommonUtils.getDeviceId())
                        .map(new PurchaseResultExtractor(this))
                        .map(new PurchaseResultMapper(this)))
                .subscribe(new PurchaseSuccessConsumer(this), new PurchaseErrorConsumer(this, 0));
        disposables.add(disposable);
    }
}
