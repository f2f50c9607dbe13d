/*
 * Base for fragments that show a login QR code from a PayQRCodeBaseViewModel and recover when
 * loading it fails. The QR result LiveData is observed through an AvatarObserver, and
 * showReloadError reveals a reload view whose click hides it and asks the view model to log in
 * again. Several members cast this to BaseUserInfoFragment, so a subclass of any other type throws
 * ClassCastException there.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.baseuicomponent.fragment.BaseAsyncInflateMVVMLazyFragment;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;

import app.context.ToastUtils;
import app.databinding2.DetailPanelBinding;
import app.home.userinfo.events.AvatarObserver;
import app.payqrcode.PayQRCodeBaseViewModel;
import app.payqrcode.PayQRCodeView;
import app.payqrcode.PayVoiceItem;
import app.util.CommonUtils;

public abstract class SupportLoginFragment<VM extends PayQRCodeBaseViewModel>
        extends BaseAsyncInflateMVVMLazyFragment<DetailPanelBinding, VM> implements PayQRCodeView {
    /**
     * Refreshed from getVoiceItem each time the fragment becomes visible; null until the first
     * visible hint.
     */
    public PayVoiceItem qrCodeConfig;

    /**
     * Looks the view up through CommonUtils.inflateViewStub on every call rather than caching it.
     */
    public View getReloadView() {
        return CommonUtils.inflateViewStub(binding.stubHolder, false);
    }

    /**
     * With an activity, shows loading, requests a new login QR with OrderTrackNone and logs a
     * reload_qrcode event; the reload view is hidden in every case.
     */
    public View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseUserInfoFragment fragment = (BaseUserInfoFragment) SupportLoginFragment.this;
            if (fragment.getActivity() != null) {
                if (fragment.binding != null) {
                    fragment.binding.loadingView.setVisibility(View.VISIBLE);
                }
                fragment.viewModel.loginWithOrderTrack(new OrderTrackNone());
                MobclickAgent.onEvent(fragment.getActivity(), "reload_qrcode");
            }
            getReloadView().setVisibility(View.INVISIBLE);
            if (qrCodeConfig != null) {
                int type = qrCodeConfig.type;
            }

        }

    };

    /**
     * Binds the QR result observer to the view lifecycle; BaseUserInfoFragment runs this first
     * from its own onRootViewReady.
     */
    @Override public void onRootViewReady(View inflatedView) {
        viewModel.getQrCodeResult().observe(getViewLifecycleOwner(), new AvatarObserver(this));
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            qrCodeConfig = ((BaseUserInfoFragment) this).getVoiceItem();
        }
    }

    @Override public void onLazyLoad() {
        if (qrCodeConfig != null) {
            int type = qrCodeConfig.type;
        }
    }

    /**
     * Shows the reload view with its click listener, hides loading, and toasts loginFailTip, or
     * toast_qrcode_load_failure when loginFailTip is null or empty.
     */
    public final void showReloadError(String loginFailTip) {
        getReloadView().setVisibility(View.VISIBLE);
        getReloadView().setOnClickListener(reloadClickListener);
        BaseUserInfoFragment fragment = (BaseUserInfoFragment) this;
        fragment.hideLoadingView();
        ToastUtils.showToast(TextUtils.isEmpty(loginFailTip) ? fragment.getSafeString(
                R.string.toast_qrcode_load_failure) : loginFailTip, 0);
    }

}
