/*
 * Feedback screen that shows a device label from loadOrCreateUuid, plus the user's UID when one
 * exists, and a QR image whose URL comes from CustomQRCodeViewModel. An empty or missing URL shows
 * a retry view, and its listener reloads. The title tap and image tap listeners receive this
 * activity, and a long-press gesture opens the debug screen. flushLogAndReport animates the
 * background, resets both counters, flushes xlog and uploads the logs under the same device label.
 */
package com.miroria.wearkid.ui.qrcode;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mars.xlog.Log;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.debug.BaseDebugActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.playback.UserManager;
import app.context.ArgbColorEvaluator;
import app.context.ContextUtils;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.databinding2.CoverTitleBinding;
import shared.kid.app.ui.gesture.DebugTapListener;
import app.payqrcode.CustomQRCodeViewModel;
import app.payqrcode.RefreshClickListener;
import app.payqrcode.TapCounterListener;
import app.payqrcode.ToastApplyFunction;
import app.upload.UploadFileManager;
import app.util.CommonUtils;
import app.databinding.BaseViewModel;

import java.text.MessageFormat;
import java.util.List;

public class CustomQRCodeActivity extends BaseMVVMActivity<CoverTitleBinding, CustomQRCodeViewModel> {

    /**
     * Incremented by each retry click and reset to 0 by flushLogAndReport.
     */
    public int clickCount;
    /**
     * Reset to 0 by flushLogAndReport; it is not incremented here.
     */
    public int logCount;

    public static ViewDataBinding bindingOf(CustomQRCodeActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding dataBindingOf(CustomQRCodeActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding viewBindingOf(CustomQRCodeActivity activity) {
        return activity.binding;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_FEEDBACK.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CustomQRCodeViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Without a UID the tips are just the label; with one they are the label, a blank line and
        // "UID：" followed by the UID.
        String label = CommonUtils.loadOrCreateUuid();
        String uid = UserManager.getInstance().getUid();
        String tips = label;
        if (!TextUtils.isEmpty(uid)){
            tips = new StringBuilder().append(label).append(System.lineSeparator()).append(System.lineSeparator()).append("UID：").append(uid).toString();
        }
        // MessageFormat substitutes the tips as argument 0 of the title resource.
        binding.titleText.setText(MessageFormat.format(getString(R.string.custom_qr_title),tips));

        binding.titleText.setOnClickListener(new TapCounterListener(this) );

        binding.coverImage.setOnClickListener(new RefreshClickListener(this));

        // The long-press gesture shows a "ready" toast when its tap window times out and opens the
        // debug screen when it triggers.
        binding.coverImage.setOnLongClickListener(new DebugTapListener(){
            @Override
            public void onTapTimeout() {
                super.onTapTimeout();
                ToastUtils.showToast("ready", 0);
            }

            @Override
            public void onTriggered(View view) {
                BaseDebugActivity.start(CustomQRCodeActivity.this);
            }
        });

        viewModel.qrCodeUrl.observe(this,qrCodeUrl->{
                // A null value or an empty URL goes to the retry view instead of the image loader.
                if (qrCodeUrl != null && !TextUtils.isEmpty(qrCodeUrl.data)) {
                    // Only hidden if already inflated, so a success does not inflate the stub just
                    // to hide it.
                    if (CommonUtils.isViewStubInflated(binding.stubView)){
                        getRetryView().setVisibility(View.INVISIBLE);
                    }
                    // 加载失败时显示占位图
                    ImageLoaderApi imageLoader = ImageLoader.getInstance();
                    ((ImageLoader) imageLoader).loadImage(CustomQRCodeActivity.this,
                            qrCodeUrl.data,R.drawable.ic_image_miss,binding.coverImage);
                }else {
                    showRetry(CustomQRCodeActivity.this);
                }
                // 隐藏加载视图
                binding.divider.setVisibility(View.INVISIBLE);
        });
        // 首次加载
        viewModel.loadQrCodeUrl();
    }

    public View getRetryView() {
        // 首次调用时展开重试视图的ViewStub
        return CommonUtils.inflateViewStub(binding.stubView,false);
    }

    public static void showRetry(CustomQRCodeActivity activity) {
        activity.getRetryView().setVisibility(View.VISIBLE);
        activity.getRetryView().setOnClickListener(activity.retryListener);
    }

    /**
     * Assigned by the field initializer at construction, so it is non-null by the time showRetry
     * attaches it.
     */
    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clickCount ++;
            binding.divider.setVisibility(View.VISIBLE);
            getRetryView().setVisibility(View.INVISIBLE);
            viewModel.loadQrCodeUrl();
        }
    };

    public static void flushLogAndReport(CustomQRCodeActivity activity) {
        // Animates the root background through four colors over 5 seconds, ending on the starting
        // color; ArgbColorEvaluator blends channels instead of interpolating the raw integers.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(activity.binding.getRoot(), "backgroundColor", 0xFF10071E, 0xFFFF6200, 0xFFFF4713, 0xFF10071E);
        objectAnimator.setEvaluator(ArgbColorEvaluator.INSTANCE);
        objectAnimator.setDuration(5000L).start();
        activity.logCount = 0;
        activity.clickCount = 0;
        CommonUtils.logInfo("LogUtil", "flush log");
        // 刷新日志并上传
        Log.appenderFlush(false);

        // Uploads under the same device label shown in the title; ToastApplyFunction receives the
        // activity for the result.
        UploadFileManager.Holder.INSTANCE.uploadLogs(ContextUtils.appContext,CommonUtils.loadOrCreateUuid(),new ToastApplyFunction(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_qr_code;
    }
}
