/*
 * Lets the user pick an age from 1 to 18 and saves it through UserInfoViewModel. onFirstStart
 * builds one of two UIs, depending on which view the binding holds. One is a NumberPicker showing
 * age labels. The other is a GridLayout of 18 tappable cells whose tag click listener receives
 * this activity. In both, tapping label finishes at once with a toast if the age is unchanged.
 * Otherwise it writes the age into UserManager's UserInfo and calls saveUserInfo. The
 * resultLiveData observer then finishes the screen when the save result's data is TRUE.
 */
package com.miroria.wearkid.ui.info.zaltevo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

import app.databinding.BaseViewModel;
import app.databinding.ResourceIds;
import app.databinding2.NumberPickerBindingBase;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import zaltevo.ui.AgeSettingTagClickListener;
import setting.UserInfoViewModel;
import app.playback.UserManager;
import app.util.CommonUtils;

public class AgeSettingActivity extends BaseMVVMActivity<ViewDataBinding, UserInfoViewModel> {

    /**
     * Age chosen in the grid UI, where -1 means no cell is chosen. It is set here only when the
     * stored age matches a cell.
     */
    public int selectedAge = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AgeSettingActivity.class));
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131492895;
    }

    @Override
    public void onFirstStart() {
        UserManager userManager = UserManager.getInstance();
        // The stored age is read once, and both confirm handlers compare against this captured
        // value.
        int defaultAge = userManager.getUserInfo().age;
        // The binding is cast to NumberPickerBindingBase in both branches, and whichever of picker
        // or grid is non-null decides the UI. If neither is, only the result observer gets
        // registered.
        if (((NumberPickerBindingBase)binding).picker != null){

            // Index i holds the label for age i + 1, so index 0 shows age 1 and index 17 shows age
            // 18.
            String[] ageValues = new String[18];
            for (int i=0; i<ageValues.length; i++) {
                ageValues[i] = (i+1) + " 岁";
            }

            NumberPicker picker = ((NumberPickerBindingBase) binding).picker;
            picker.setFadingEdgeEnabled(false);
            picker.setDividerColor(0);
            picker.setSelectedTextColor(-1);
            picker.setTextColor(ContextCompat.getColor(picker.getContext(), ResourceIds.color_ADFFFFFF));
            picker.setSelectedTextSize(CommonUtils.dpToPx(23.f) * 1.0f);
            picker.setTextSize(CommonUtils.dpToPx(15.f) * 1.0f);
            picker.setDescendantFocusability(393216);
            picker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
            picker.setTypeface(Typeface.DEFAULT_BOLD);

            ((NumberPickerBindingBase) binding).picker.setMaxValue(18);
            ((NumberPickerBindingBase) binding).picker.setValue(defaultAge);
            ((NumberPickerBindingBase) binding).picker.setTextSize(32.f);
            ((NumberPickerBindingBase) binding).picker.setSelectedTextSize(40.f);
            ((NumberPickerBindingBase) binding).picker.setDisplayedValues(ageValues);
            ((NumberPickerBindingBase) binding).label.setOnClickListener(new ThrottledClickListener(){
                @Override
                public void onThrottledClick(View v) {
                    // The picker's value is compared with the stored age and is also saved as the
                    // age, so picker values are used directly as ages.
                    if (((NumberPickerBindingBase) AgeSettingActivity.this.binding).picker.getValue() == defaultAge){
                        ToastUtils.showToast("设置成功", 0);
                        AgeSettingActivity.this.finish();
                        return;
                    }
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // The UserInfo object returned by UserManager is mutated in place and then
                    // passed to saveUserInfo. The screen closes only when resultLiveData later
                    // reports TRUE.
                    userInfo.age = ((NumberPickerBindingBase) AgeSettingActivity.this.binding).picker.getValue();
                    viewModel.saveUserInfo(userInfo);
                }
            });
        } else if (((NumberPickerBindingBase)binding).grid != null) {
            UserManager userManager1 = UserManager.getInstance();
            int defaultAge1 = userManager1.getUserInfo().age;
            // One cell per age from 1 to 18, added in order, so cell i shows age i + 1.
            for (int i = 0; i < 18; i++) {
                int age = i + 1;
                // The cell is inflated without a parent, so the GridLayout.LayoutParams built
                // below decide its size.
                TextView tv = (TextView) AgeSettingActivity.this.getLayoutInflater().inflate(2131493039, null);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Four cells per row: screen width minus 16dp and 48dp (four cells with 6dp left
                // and right margins), divided by 4. For example, at 454px wide, where dpToPx gives
                // 32 and 96, the width is (454 − 32 − 96) / 4 = 81px.
                params.width = (ScreenDensityUtil.targetInfo.widthPx - CommonUtils.dpToPx(16.f) - CommonUtils.dpToPx(48.f)) / 4;
                params.height = CommonUtils.dpToPx(70.f);
                params.leftMargin = CommonUtils.dpToPx(6.f);
                params.rightMargin = CommonUtils.dpToPx(6.f);
                params.topMargin = CommonUtils.dpToPx(6.f);
                params.bottomMargin = CommonUtils.dpToPx(6.f);
                ((NumberPickerBindingBase) binding).grid.addView(tv, params);
                tv.setText(String.valueOf(age));
                tv.setTag(String.valueOf(age));
                tv.setOnClickListener(new AgeSettingTagClickListener(this));
                // Only the cell equal to the stored age starts selected. A stored age outside 1–18
                // leaves selectedAge at -1.
                if (defaultAge1 == age) {
                    selectedAge = age;
                    tv.setSelected(true);
                }
            }

            ((NumberPickerBindingBase) binding).label.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // This handler compares against defaultAge, which comes from the same UserInfo
                    // read as defaultAge1.
                    if (defaultAge == selectedAge) {
                        ToastUtils.showToast("设置成功", 0);
                        AgeSettingActivity.this.finish();
                        return;
                    }

                    // With no cell chosen, nothing is saved and the screen stays open without a
                    // message.
                    if (selectedAge != -1) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        userInfo.age = selectedAge;
                        viewModel.saveUserInfo(userInfo);
                    }
                }
            });
        }
        // The observer is registered for both UIs. A result whose data is false or null leaves the
        // screen open with no message.
        viewModel.resultLiveData.observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                Resource<Boolean> res = (Resource<Boolean>) o;
                if (Boolean.TRUE.equals(res.data)) {
                    ToastUtils.showToast("设置成功", 0);
                    AgeSettingActivity.this.finish();
                }
            }
        });

    }
}
