/*
 * Shared base for QR screens, with optional MQ polling. onCreate reads the PayVoiceItem config,
 * gives its type to the poller and forwards each non-null QR result to the subclass's
 * onQrCodeResult. When config.playing is set, it routes poller text to showTitle and pay status to
 * showStatus, and it starts the view model in onResume and stops it in onPause. Subclasses provide
 * the retry view, its click listener and title display. showError shows the retry view with
 * retryListener and then calls onLoadFail, which stops polling.
 */
package com.miroria.wearkid.ui.qrcode;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.util.trace.TraceParams;
import d.i.c.h.mqservice.MqPoller;
import app.history.data.QrCodeResponse;
import app.payqrcode.PayQRCodeBaseViewModel;
import app.payqrcode.PayQRCodeView;
import app.payqrcode.PayVoiceItem;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用二维码页面基类，支持MQ消息轮询
 */
public abstract class AbsSuperQRCodeActivity<T extends ViewDataBinding, VM extends PayQRCodeBaseViewModel>
         extends BaseMVVMActivity<T, VM> implements PayQRCodeView {

    /**
     * Created at the end of onCreate from the subclass's getActionClickListener and attached to
     * the retry view by showError.
     */
    public View.OnClickListener retryListener;
    /**
     * Read in onCreate; getTraceItems, onPause, onResume and onLoadFail all dereference it.
     */
    public PayVoiceItem config;

    @Override
    public List<TraceParams> getTraceItems() {
        List<TraceParams> list = new ArrayList<>(1);
        // Returns an empty list unless config.loading is set; a type outside 11, 12, 13, 15 and
        // 16, such as 14, is traced as PAGE_TODO.
        if (config.loading){
            TraceConst.PageMateId item = TraceConst.PageMateId.PAGE_TODO;
            switch (config.type){
                case 11:
                    item = TraceConst.PageMateId.PAGE_LOGIN;
                    break;
                case 12:
                    item = TraceConst.PageMateId.PAGE_PAY_ALBUM_NO_LOGIN;
                    break;
                case 13:
                    item = TraceConst.PageMateId.PAGE_PAY_ALBUM_LOGIN;
                    break;
                case 15:
                    item = TraceConst.PageMateId.PAGE_OPEN_VIP;
                    break;
                case 16:
                    item = TraceConst.PageMateId.PAGE_VIP_RENEW;
                    break;
            }
            list.add(item.toTracePage());
        }
        return list;
    }


    /**
     * Hook that does nothing by default; AbsQRCodeActivity calls it before a retry reload.
     */
    public void onBeforeLoad() {
    }

    /**
     * 本界面加载二维码失败。状态的调整
     */
    public void onLoadFail(String msg) {

        CommonUtils.logError(pageName, "load QRCode fail stop MQ");
        // 停止MQ轮询
        if (config.playing) {
            viewModel.stop();
        }
    }

    public abstract View getActionView();
    public abstract View.OnClickListener getActionClickListener();
    public abstract void showTitle(String title);


    public void showError(String msg) {
        // 显示重试
        getActionView().setVisibility(View.VISIBLE);
        getActionView().setOnClickListener(retryListener);
        onLoadFail(msg);
    }

    public abstract void onQrCodeResult(Resource<QrCodeResponse.QrCodeData> data);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.TransparentActivity);
        super.onCreate(savedInstanceState);

        // 读取二维码类型配置
        config = getVoiceItem();
        // The poller gets the type before the first load, so its polling matches the page.
        viewModel.poller.pollState = config.type;

        // Null results are dropped, so onQrCodeResult implementations can rely on a non-null
        // Resource.
        viewModel.getQrCodeResult().observe(this, data -> {
            if (data != null) {
                onQrCodeResult(data);
            }
        });
        // 需要轮询时设置MQ回调
        if (config.playing) {
            // The poller's text goes to the title and a pay status to showStatus.
            viewModel.poller.callback = new MqPoller.PollCallback() {
                @Override
                public void onHandle(String text) {
                    showTitle(text);
                }

                @Override
                public void onShow(PayQRCodeView.VoiceStatus result) {
                    showStatus(result);
                }
            };
        }

        // Starts the first load for the configured type.
        showCountdown(config.type);

        retryListener = getActionClickListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops on pause and restarts in onResume, so it runs only while the page is in
        // the foreground.
        if (config.playing) {
            viewModel.stop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (config.playing) {
            viewModel.start();
        }
    }
}
