/*
 * Drives the payment QR-code screen for opening or renewing a VIP membership on top of the shared
 * pay-QR activity base. Static starters put a renew flag and an order-tracking source into the
 * intent and launch OpenVipActivity with request code 2103. The view model loads an order QR code
 * for that source, and showStatus reacts to the payment state by broadcasting success and
 * finishing with result 2104, or by showing a failure toast.
 */
package com.miroria.wearkid.ui.vip.openvip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.BaseViewModel;
import app.databinding2.ItemBinding;
import app.util.CommonUtils;
import app.payqrcode.PayQRCodeView;
import app.payqrcode.PayVoiceItem;
import wearkid.viewmodel.ordertrack.OrderTrackViewModel;
import app.context.ToastUtils;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.qrcode.AbsPayQRCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public abstract class BaseOpenVipActivity extends AbsPayQRCodeActivity {

    private static final String KEY_IS_RENEW = "KEY_IS_RENEW";
    private static final String KEY_EXTRA = "KEY_EXTRA";

    public boolean renewMode = false;

    public static void startWithTrack(Activity activity, boolean isRenew, OrderTrack orderTrack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_RENEW, isRenew);
        bundle.putParcelable(KEY_EXTRA, orderTrack);
        Intent intent = new Intent(activity, OpenVipActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2103);
    }

    public static void startFromFragment(Fragment fragment, boolean isRenew) {
        // The tracking location records whether the request came from the renew or the open entry
        // of the personal center.
        String type = isRenew ? "personal_center_renew" : "personal_center";

        OrderTrack track = new OrderTrackPageLocation(type);

        // Nothing is started when fragment.getContext() returns null.
        if (fragment.getContext() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_IS_RENEW, isRenew);
            bundle.putParcelable(KEY_EXTRA, track);
            Intent intent = new Intent(fragment.getContext(), OpenVipActivity.class);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 2103);
        }
    }

    @Override
    public void showStatus(PayQRCodeView.VoiceStatus status) {
        // A playing status just closes the screen. Otherwise remaining == 1 counts as paid: a
        // local action_pay_vip_success broadcast goes out, a mode-specific toast appears and
        // result 2104 is returned; any other value only shows the not-successful toast and keeps
        // the screen open.
        if (status.playing) {
            finish();
        } else {
            if (status.remaining == 1) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_pay_vip_success"));
                ToastUtils.showShortRes(renewMode ? R.string.pay_vip_success_renew : R.string.pay_vip_success);
                finishWithResult(2104);
            } else {
                ToastUtils.showShortRes(R.string.pay_qr_code_not_suc);
            }
        }
    }

    /**
     * The resource's data must be a Bitmap; it is cast and set on the binding's image view.
     */
    @Override
    public void showQrCode(Resource resourceBitmap) {
        ((ItemBinding) binding).imageView.setImageBitmap((Bitmap) resourceBitmap.data);
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scopes the view model to this activity, so the same
        // OrderTrackViewModel instance survives configuration changes.
        return new ViewModelProvider(this).get(OrderTrackViewModel.class);
    }

    @Override
    public void onLoadFail(String msg) {
        // The network-error toast is shown in every case; the disconnect screen is opened
        // additionally only when no network is available.
        if (!CommonUtils.isNetworkAvailable(this)) {
            NetDisconnectActivity.start(this);
        }
        ToastUtils.showShortRes(R.string.net_error_reload_tips);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // renewMode is set before super.onCreate, so any overridden method the base class calls
        // during creation already sees the right mode.
        Intent intent = getIntent();
        if (intent != null) {
            renewMode = intent.getBooleanExtra(KEY_IS_RENEW, false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public PayVoiceItem getVoiceItem() {
        // Renew and open differ in pay type (16 versus 15) and prompt text; both use the 2103
        // request and 2104 result codes seen in the starters and showStatus.
        final int payType = renewMode ? 16 : 15;
        final String text = renewMode ? this.getString(R.string.pay_vip_tip_renew) : this.getString(R.string.pay_vip_tip_open);
        PayVoiceItem item = new PayVoiceItem(payType, 2103, 2104, text);
        item.playing = true;
        item.loading = true;
        return item;
    }

    @Override
    public void showCountdown(int countdown) {
        // The source is read from the launch intent on each call, so every call loads a QR code
        // for the same source.
        OrderTrack orderTrack = (OrderTrack) getIntent().getParcelableExtra(KEY_EXTRA);
        // 未携带来源或来源类型为 3 时，以 OrderTrackNone 代替
        if (orderTrack == null || orderTrack.getType() == 3) {
            ((OrderTrackViewModel) viewModel).loadOrderQrCode(new OrderTrackNone());
        } else {
            ((OrderTrackViewModel) viewModel).loadOrderQrCode(orderTrack);
        }
    }
}
