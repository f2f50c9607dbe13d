/*
 * Base for rule pages. The rule key defaults to album_heat_rank and is replaced by the intent's
 * "rule" extra when that extra is non-empty. The view model is a VoiceSearchViewModel scoped to
 * this activity.
 */
package com.miroria.wearkid.ui.learn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.databinding.BaseViewModel;
import app.voicesearch.viewmodel.VoiceSearchViewModel;

/**
 *     积分挖矿规则，累题成就规则，圆环成就规则
 */
public abstract class BaseRuleActivity<V extends ViewDataBinding> extends BaseMVVMActivity {

    public String ruleName = "album_heat_rank";

    public static BaseViewModel getRuleViewModel(BaseRuleActivity activity) {
        return activity.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(VoiceSearchViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rule = getIntent().getStringExtra("rule");
        // A null or empty extra keeps the default key.
        if (!TextUtils.isEmpty(rule)) {
            ruleName = rule;
        }
    }
}
