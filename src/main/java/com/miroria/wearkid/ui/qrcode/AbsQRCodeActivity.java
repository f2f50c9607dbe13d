/*
 * Base for login-style QR screens. A successful result fills the subtitle and title, shows the
 * badge and displays the bitmap. An error either ends the page with result 10089, when a type 11
 * page gets the code 3000 meaning the phone client is already logged in, or shows the retry view.
 * The view model is stopped after every error. The retry click runs the onBeforeLoad hook, shows
 * the loading anchor and reloads for the configured type.
 */
package com.miroria.wearkid.ui.qrcode;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.JsonUtils;
import app.history.data.QrCodeResponse;
import app.databinding2.RoundCornerBindingBase;
import app.payqrcode.PayQRCodeBaseViewModel;
import app.util.CommonUtils;

/**
 * 扫码登录等二维码页面的基类
 */
public abstract class AbsQRCodeActivity<Q extends PayQRCodeBaseViewModel>
        extends AbsSuperQRCodeActivity<RoundCornerBindingBase, Q> {

    public static ViewDataBinding bindingOf(AbsQRCodeActivity activity) {
        return activity.binding;
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        return view -> {
            onBeforeLoad();
            binding.anchorView.setVisibility(View.VISIBLE);
            getActionView().setVisibility(View.INVISIBLE);
            // 根据当前入口的type类型重新加载二维码
            showCountdown(config.type);
        };
    }

    @Override
    public View getActionView() {
        // 首次调用时展开重试视图的ViewStub
        return CommonUtils.inflateViewStub(binding.placeholderStub, false);
    }

    @Override
    public void showTitle(String title) {
        binding.subtitleText.setText(title);
    }

    @Override
    public void onQrCodeResult(Resource<QrCodeResponse.QrCodeData> data) {

        if (data.status == Resource.Status.SUCCESS) {

            if (data.data == null) {
                showError(getString(R.string.qr_failed));  // 重试
            } else {

                // 加载成功，隐藏重试视图
                if (CommonUtils.isViewStubInflated(binding.placeholderStub)) {
                    // Only hidden if already inflated, so a first success does not inflate the
                    // stub just to hide it.
                    getActionView().setVisibility(View.INVISIBLE);
                }

                String title = data.data.getText();
                String subTitle = data.data.getTitle();
                // Each text is replaced only when non-empty; an empty value keeps what the view
                // already shows.
                if (!TextUtils.isEmpty(subTitle)) {
                    binding.subtitleText.setText(subTitle.replace("\\n", "\n"));
                }
                if (!TextUtils.isEmpty(title)) {
                    binding.titleText.setText(title.replace("\\n", "\n"));
                }
                binding.badge.setVisibility(View.VISIBLE);

                showQrCode(Resource.success(data.data.getBitmap()));
            }
        }

        if (data.status == Resource.Status.ERROR) {
            // 3000: 手机端已登录，扫码登录页面直接结束
            if (!TextUtils.isEmpty(data.message) &&
                    3000 == JsonUtils.parseInt(data.message) && config.type == 11) {
                CommonUtils.logInfo(pageName, "user phone client is login, so watch same login");
                setResult(10089);
                finish();
            } else {
                showError(data.message);
            }
            ((PayQRCodeBaseViewModel)viewModel).stop();
        }
        // The loading anchor is hidden after every result.
        binding.anchorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
