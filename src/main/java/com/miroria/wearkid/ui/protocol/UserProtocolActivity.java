/*
 * Shows either the user service and privacy protocol or the membership protocol, chosen by the
 * "protocolType" intent extra that start puts in. onFirstStart attaches the subtitle and QR code
 * observers to ProtocolViewModel first. It then posts the subtitle and asks the view model to load
 * the matching URL, and the observers, which receive this activity, render what the view model
 * publishes.
 */
package com.miroria.wearkid.ui.protocol;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;

import app.databinding2.ImageTextBinding;
import ui.protocol.CoverObserver;
import ui.protocol.ProtocolViewModel;
import ui.protocol.SubtitleObserver;
import app.util.CommonUtils;
import app.databinding.BaseViewModel;

public class UserProtocolActivity extends BaseMVVMActivity<ImageTextBinding, ProtocolViewModel> {

    /**
     * Returns the same binding as dataBindingOf; static so helpers given an instance can reach the
     * protected binding.
     */
    public static ViewDataBinding bindingOf(UserProtocolActivity activity) {
        return activity.binding;
    }

    // 显示重试视图
    public static void showRetryView(UserProtocolActivity activity) {
        // Inflates the retry stub on first use and makes it visible.
        CommonUtils.inflateViewStub(activity.binding.stubView, false).setVisibility(View.VISIBLE);
    }

    public static ViewDataBinding dataBindingOf(UserProtocolActivity activity) {
        return activity.binding;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        intent.putExtra("protocolType", type);
        context.startActivity(intent);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ProtocolViewModel.class);
    }

    @Override
    public void onFirstStart() {

        // 显示协议标题
        viewModel.subtitleLiveData.observe(this, new SubtitleObserver(this));
        // 显示协议二维码
        viewModel.qrCodeLiveData.observe(this, new CoverObserver(this));

        // A missing extra defaults to 1, the user service and privacy protocol.
        int type = getIntent().getIntExtra("protocolType", 1);
        ProtocolViewModel protocolViewModel = viewModel;
        // 1: 用户服务协议和隐私政策，2: 会员服务协议
        if (type != 1) {
            if (type == 2) {
                protocolViewModel.subtitleLiveData.postValue("会员服务协议");
                protocolViewModel.loadProtocolUrl("https://www.protocol.example/home/privacy/kids/memberProtocol.html");
            }
        } else {
            protocolViewModel.subtitleLiveData.postValue("用户服务协议和隐私政策");
            protocolViewModel.loadProtocolUrl("https://www.protocol.example/home/privacy/kids/registerProtocol.html");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

}
