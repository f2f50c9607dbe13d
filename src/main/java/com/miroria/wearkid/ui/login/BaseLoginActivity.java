/*
 * Shows a login QR code screen. launch starts LoginActivity carrying an OrderTrack extra.
 * onBeforeLoad and showCountdown both read that extra back and ask the LoginViewModelImpl to log
 * in with it, using an OrderTrackNone when it is absent, and showQrCode puts the resulting bitmap
 * into the cover image. A failed load opens the network-disconnect screen when offline, and
 * otherwise exposes a retry action. A user-info observer registered in onCreate only marks its
 * first delivery; on any later one it sets result 10089 and finishes.
 */
package com.miroria.wearkid.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.ui.qrcode.AbsQRCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding.BaseViewModel;
import app.playback.UserManager;
import app.context.ToastUtils;
import app.analytics.page.PageTracker;
import app.databinding2.RoundCornerBindingBase;
import app.login.viewmodel.LoginViewModel;
import app.login.viewmodel.LoginViewModelImpl;
import app.payqrcode.PayQRCodeView;
import app.payqrcode.PayVoiceItem;
import app.util.CommonUtils;

public abstract class BaseLoginActivity extends AbsQRCodeActivity {

    /**
     * Set to true by the first user-info callback. Only callbacks arriving after that close the
     * screen, so the first delivery does nothing, including a value the LiveData already holds
     * when observing starts.
     */
    public boolean resultPending = false;
    
    /**
     * Always starts LoginActivity, whichever subclass calls it, and records the page in
     * PageTracker first. An Activity context gets request code 10088, so its onActivityResult can
     * receive the 10089 result set when the user info changes.
     */
    public static void launch(Context context, OrderTrack orderTrack) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_order_track_extra", orderTrack);
        PageTracker.getInstance().joinPage(context);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10088);
        } else {
            // 非Activity得context调用，没有result返回
            context.startActivity(intent);
        }
    }

    //==================== 扫码输出 ============

    @Override
    public void showQrCode(Resource resource) {
        ((RoundCornerBindingBase) binding).coverImage.setImageBitmap((Bitmap) resource.data);
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider keeps one LoginViewModelImpl per activity scope, so the casts in
        // onBeforeLoad and showCountdown depend on this returning that type.
        return new ViewModelProvider(this).get(LoginViewModelImpl.class);
    }

    @Override
    public void onFirstStart() {
        ((RoundCornerBindingBase) binding).coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onLoadFail(String msg) {
        super.onLoadFail(msg);
        // When offline, the disconnect screen replaces the retry button and toast; only a failure
        // while connected shows the retry action.
        if (!CommonUtils.isNetworkAvailable(this)) {
            NetDisconnectActivity.start(this);
        } else {
            getActionView().setVisibility(View.VISIBLE);
            getActionView().setOnClickListener(retryListener);
            ToastUtils.showShortRes(2131755382);
        }
    }

    @Override
    public void onBeforeLoad() {
        LoginViewModel viewModel = (LoginViewModelImpl) this.viewModel;
        OrderTrack orderTrack = getIntent().getParcelableExtra("key_order_track_extra");
        // A missing extra, for example when the activity was started without launch, falls back to
        // OrderTrackNone, so this call never receives null.
        viewModel.loginWithOrderTrack(orderTrack != null ? orderTrack : new OrderTrackNone());
        MobclickAgent.onEvent(this, "reload_qrcode");
        CommonUtils.sendEvent(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PageTracker.getInstance().isEmpty()) {
            // 页面栈为空时，按传入的类名补记来源页面
            PageTracker.getInstance().joinPageForClassName(
                    getIntent().getStringExtra("start_activity_name"));
        }

        UserManager.getInstance().observeUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // 首次回调只做标记，之后的回调才返回结果并关闭页面
                if (!resultPending) {
                    resultPending = true;
                } else {
                    // 10089 is the result code the caller sees for request 10088; the same pair of
                    // numbers is also given to PayVoiceItem in getVoiceItem.
                    setResult(10089);
                    CommonUtils.sendEvent(52988);
                    finish();
                }
            }
        });
    }

    @Override
    public PayVoiceItem getVoiceItem() {
        String voiceContent = getString(2131755351);

        // A new item is built on every call, already flagged as playing and loading, with the same
        // request and result numbers used by launch and the user-info observer.
        PayVoiceItem item = new PayVoiceItem(11, 10088, 10089,
                voiceContent);
        item.playing = true;
        item.loading = true;
        return item;
    }

    @Override
    public void showCountdown(int voiceId) {
        // The first load and each retry send the same login request as onBeforeLoad, without the
        // analytics event.
        LoginViewModel viewModel = (LoginViewModelImpl) this.viewModel;
        OrderTrack orderTrack = getIntent().getParcelableExtra("key_order_track_extra");
        viewModel.loginWithOrderTrack(orderTrack != null ? orderTrack : new OrderTrackNone());
    }

    @Override
    public void showStatus(PayQRCodeView.VoiceStatus status) {
        // 暂不做任何处理
    }
}
