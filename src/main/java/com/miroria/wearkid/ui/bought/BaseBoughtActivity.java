/*
 * Launches and runs the album purchase screen. startForResult packs the album id, source id, type
 * and page location into the intent, and onCreate reads the first three back into fields.
 * showCountdown starts the purchase on PurchaseViewModel: it resolves the source id, stores a
 * fresh nonce, builds an order-track string and chains the buy request with result extraction and
 * mapping. The results go to consumers on the model. showStatus and showQrCode are the view
 * callbacks: one closes the screen or toasts a status, the other shows the returned bitmap.
 */
package com.miroria.wearkid.ui.bought;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.dialog2.DialogUtils;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.ui.qrcode.AbsPayQRCodeActivity;

import app.rx.scheduler.helper.RxSchedulers;
import app.databinding.BaseViewModel;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.databinding2.ItemBinding;
import app.payqrcode.PayQRCodeView;
import app.ui.purchase.BuyRequestFunction;
import app.ui.purchase.PurchaseErrorConsumer;
import app.ui.purchase.PurchaseResultExtractor;
import app.ui.purchase.PurchaseResultMapper;
import app.ui.purchase.PurchaseSuccessConsumer;
import app.ui.purchase.PurchaseViewModel;
import app.ui.purchase.QrCodeRequestMapper;
import app.context.SpUtils;
import app.context.ToastUtils;

import io.reactivex.Single;

/**
 * The base activity of bought albums.
 */
public abstract class BaseBoughtActivity extends AbsPayQRCodeActivity {

    /**
     * Intent extra keys shared by startForResult and onCreate/showCountdown; changing one side alone
     * breaks the hand-off.
     */
    public static final String KEY_ALBUM_ID = "KEY_ALBUM_ID";
    public static final String KEY_ALBUM_SOURCE_ID = "KEY_ALBUM_SOURCE_ID";
    public static final String KEY_ALBUM_TYPE = "KEY_ALBUM_TYPE";
    public static final String KEY_PAGE_LOCATION = "KEY_PAGE_LOCATION";

    /**
     * Stays -1 when the launching intent lacks the extra, and is then passed as-is to getAlbumInfo
     * and BuyRequestFunction.
     */
    public long albumId = -1; // 专辑的ID
    /**
     * -1 or 0 means unknown; showCountdown then looks the source id up from the album detail.
     */
    public long albumSourceId = -1; // 专辑的来源ID
    /**
     * Defaults to -1 like albumId and is handed to BuyRequestFunction unchanged.
     */
    public int albumType = -1;
    /**
     * Static, so one value is shared by every instance of every subclass; onDestroy clears it,
     * while showCountdown reads the location from the intent into a local of the same name.
     */
    public static String pageLocation="";

    /**
     * clazz picks the concrete subclass and reqCode comes back to the caller's onActivityResult;
     * pageLocation may be null, which showCountdown treats like empty.
     */
    public static void startForResult(Activity activity, long albumId, long albumSourceId,
                                      int albumType, String pageLocation, int reqCode,
                                      Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra(KEY_ALBUM_ID, albumId);
        intent.putExtra(KEY_ALBUM_SOURCE_ID, albumSourceId);
        intent.putExtra(KEY_ALBUM_TYPE, albumType);
        intent.putExtra(KEY_PAGE_LOCATION,pageLocation);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * A playing status closes the screen with no result; remaining 1 or 2 toasts and finishes with
     * config.index as the result; any other value only toasts and keeps the screen open, e.g.
     * remaining 0 shows the generic failure text.
     */
    @Override
    public void showStatus(PayQRCodeView.VoiceStatus status) {
        if (status.playing) {
            finish();
            return;
        }

        switch (status.remaining) {
            case 1:
                ToastUtils.showShortRes(R.string.buy_album_out_of_free_number);
                finishWithResult(config.index);
                break;
            case 2:
                ToastUtils.showShortRes(R.string.buy_album_login_and_buy);
                finishWithResult(config.index);
                break;
            default:
                ToastUtils.showShortRes(R.string.use_status_fail_buy_album);
                break;
        }

    }

    /**
     * Throws ClassCastException if the binding is not an ItemBinding or the resource data is not a
     * Bitmap.
     */
    @Override
    public void showQrCode(Resource resource) {
        ((ItemBinding) binding).imageView.setImageBitmap((Bitmap) resource.data);
    }

    /**
     * Scoped to this activity; showCountdown casts viewModel back to PurchaseViewModel, so the two
     * must agree.
     */
    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(PurchaseViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are filled before super.onCreate so they are already set when the parent's
        // creation logic runs; a null intent leaves every field at -1.
        Intent intent = getIntent();
        if (intent != null) {
            albumId = intent.getLongExtra(KEY_ALBUM_ID, -1);
            albumSourceId = intent.getLongExtra(KEY_ALBUM_SOURCE_ID, -1);
            albumType = intent.getIntExtra(KEY_ALBUM_TYPE, -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after parent teardown so the next screen does not inherit this one's static
        // location.
        pageLocation="";
    }

    @Override
    public void showCountdown(int vipRule) {
        String pageLocation = getIntent().getStringExtra(BaseBoughtActivity.KEY_PAGE_LOCATION);
        PurchaseViewModel model = (PurchaseViewModel) viewModel;
        // Snapshots the fields into locals at call time; the chain below uses these values even if
        // the fields change later.
        long albumId = this.albumId;
        long albumSourceId = this.albumSourceId;
        int albumType = this.albumType;
        // Use the known source id, otherwise look it up from the album
        Single sourceIdObservable = albumSourceId != -1L && albumSourceId != 0L
                ? Single.just(Long.valueOf(albumSourceId))
                : ApiFactory.createService(AlbumApi.class).getAlbumInfo(albumId).flatMap(new QrCodeRequestMapper(model));
        // A new 10-character nonce on each call, saved under "nonce" in default preferences and
        // sent with the buy request; a later call overwrites the stored one.
        String nonce = CommonUtils.randomAlphanumeric(10);
        SpUtils.getDefault().preferences.edit().putString("nonce", nonce).apply();
        OrderTrack track = DialogUtils.getCurrentOrderTrack();
        // Only album order tracks get the location; a null or empty extra leaves the track as it
        // is.
        if (!TextUtils.isEmpty(pageLocation) && track instanceof OrderTrackAlbum) {
            ((OrderTrackAlbum) track).setPageLocation(pageLocation);
        }
        String orderTrack = UserManager.getInstance().getDeviceInfo(track);
        // Data flows source id, buy request, extracted result, mapped result, on the schedulers
        // from RxSchedulers; failures at any step, including the album lookup, reach
        // PurchaseErrorConsumer together with vipRule.
        io.reactivex.disposables.Disposable disposable = RxSchedulers.applySchedulers(sourceIdObservable
                        .flatMap(new BuyRequestFunction(model, orderTrack, albumId, albumType, nonce))
                        .map(new PurchaseResultExtractor(model))
                        .map(new PurchaseResultMapper(model)))
                .subscribe(new PurchaseSuccessConsumer(model), new PurchaseErrorConsumer(model, vipRule));
        // The subscription is held in the view model's disposables rather than by the activity.
        model.disposables.add(disposable);
    }
}
