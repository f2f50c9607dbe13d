/*
 * Lets the user choose one of two radio buttons for sex and saves the choice through
 * UserInfoViewModel. A stored sex of 0 checks first_radio, and any other value checks
 * second_radio. Tapping labelText finishes at once when the checked button matches the stored
 * value. Otherwise it writes 0 or 1 into UserManager's UserInfo and calls saveUserInfo. The
 * resultLiveData observer then finishes the screen when the result's data is TRUE.
 */
package com.miroria.wearkid.ui.info.zaltevo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.BaseViewModel;
import app.databinding2.RadioGroupBinding;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import setting.UserInfoViewModel;
import app.playback.UserManager;

public class GenderSettingActivity extends BaseMVVMActivity<RadioGroupBinding, UserInfoViewModel> {
    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, GenderSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public void onFirstStart() {
        UserManager userManager = UserManager.getInstance();
        // Read once, and both early-exit checks compare against this captured value.
        int defaultGender = userManager.getUserInfo().sex;
        if (defaultGender == 0) {
            binding.firstRadio.setChecked(true);
        } else {
            binding.secondRadio.setChecked(true);
        }

        binding.labelText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The early exits cover only stored 0 with first_radio and stored 1 with
                // second_radio. Any other stored value falls through to a save: for example,
                // stored 2 shows second_radio checked, and confirming writes 1.
                if ((binding.radioGroup.getCheckedRadioButtonId() == R.id.first_radio && defaultGender == 0)) {
                    ToastUtils.showToast("设置成功", 0);
                    GenderSettingActivity.this.finish();
                    return;
                }

                if ((binding.radioGroup.getCheckedRadioButtonId() == R.id.second_radio && defaultGender == 1)) {
                    ToastUtils.showToast("设置成功", 0);
                    GenderSettingActivity.this.finish();
                    return;
                }

                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // Anything other than first_radio, including no checked button (-1), is saved as
                // 1.
                userInfo.sex = binding.radioGroup.getCheckedRadioButtonId() == R.id.first_radio ? 0 : 1;
                viewModel.saveUserInfo(userInfo);
            }
        });


        // A result whose data is false or null keeps the screen open with no message.
        viewModel.resultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource<Boolean> res = (Resource<Boolean>) o;
                if (Boolean.TRUE.equals(res.data)) {
                    ToastUtils.showToast("设置成功", 0);
                    GenderSettingActivity.this.finish();
                }
            }
        });

    }
}
