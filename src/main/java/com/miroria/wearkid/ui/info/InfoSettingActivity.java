/*
 * Menu screen with three tappable text rows, each handled by a ThrottledClickListener subclass.
 * The first row opens AgeSettingActivity, the second opens GenderSettingActivity, and the third
 * sends an event and then opens ZalteVoActivity. In landscape, the fourth row's text is
 * start-aligned. The activity keeps no state of its own.
 */
package com.miroria.wearkid.ui.info;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.BaseViewModel;
import app.databinding2.FourTextBindingBase;
import app.context.ContextUtils;
import app.context.ThrottledClickListener;
import setting.UserInfoViewModel;
import app.util.CommonUtils;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.ui.info.zaltevo.ZalteVoActivity;
import com.miroria.wearkid.ui.info.zaltevo.AgeSettingActivity;
import com.miroria.wearkid.ui.info.zaltevo.GenderSettingActivity;

public class InfoSettingActivity extends BaseMVVMActivity<FourTextBindingBase, UserInfoViewModel> {
    /**
     * Starts the screen with a plain Intent that carries no extras, so the screen takes nothing
     * from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InfoSettingActivity.class));
    }


    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same UserInfoViewModel instance
        // for as long as the activity's ViewModelStore lives.
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131492924;
    }

    @Override
    public void onFirstStart() {
        // Gravity changes only in landscape; in portrait fourthText keeps the gravity from its
        // layout.
        if (ContextUtils.isLandscape()) {
            binding.fourthText.setGravity(Gravity.START);
        }
        binding.firstText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AgeSettingActivity.start(InfoSettingActivity.this);
            }
        });
        binding.secondText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                GenderSettingActivity.start(InfoSettingActivity.this);
            }
        });
        binding.thirdText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The event is sent before the next screen starts, so every tap the listener lets
                // through is recorded.
                CommonUtils.sendEvent(52967);
                ZalteVoActivity.start(InfoSettingActivity.this);
            }
        });
    }


}
