/*
 * Two-button prompt activity that records the user's choice as an activity result and then
 * finishes. Choosing the negative button also sets the static networkCheckEnabled flag, and once
 * that is set needsNetWarning returns false.
 */
package com.miroria.wearkid.ui.widget;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseActivity;

import app.context.ThrottledClickListener;
import app.databinding2.TwoButtonBinding;

public class MobileNetTypeWarnActivity extends BaseActivity implements View.OnClickListener {

    public static boolean needsNetWarning() {
        // Reads a static flag, so the answer is shared by every caller in the process.
        return !ThrottledClickListener.networkCheckEnabled;
    }

    public TwoButtonBinding binding;

    @Override
    public void onClick(View v) {
        // Views are matched by ID; any click that is not on the negative button gives the positive
        // result.
        if (v.getId() == binding.negativeButton.getId()) {
            ThrottledClickListener.networkCheckEnabled = true;
            // Result 100011 means the negative button was chosen, and 100010 means the positive
            // one.
            setResult(100011);
        } else {
            setResult(100010);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492929);
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
    }
}
