/*
 * Runs the settings screen, with a login row, four link rows and a switch for recommendations.
 * Turning the switch on saves the choice at once. Turning it off opens a confirmation dialog, and
 * that dialog's confirm and dismiss listeners receive this activity. onResume redraws the uid
 * text, the arrow and the text margin from the login state, so the row is up to date each time the
 * screen returns, for example after LoginActivity. The dialog field is shared by the switch
 * handler and onDestroy.
 */
package com.miroria.wearkid.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.databinding.BaseViewModel;
import app.dialog.ConfirmDialog;
import app.playback.UserManager;
import app.databinding2.SettingsBaseBinding;
import app.util.CommonUtils;
import app.analytics.page.PageTracker;
import app.context.ContextUtils;
import app.context.ThrottledClickListener;
import setting.UserAgreementClickListener;
import setting.PrivacyPolicyClickListener;
import setting.HelpServiceClickListener;
import setting.InfoSettingClickListener;
import setting.RecommendSwitchClickListener;
import setting.SettingDialogDismissListener;
import setting.UserInfoViewModel;
import setting.RecommendSettingManager;

public class MoreSettingActivity extends BaseMVVMActivity {

    /**
     * Holds the most recent confirmation dialog; a dialog still showing is dismissed before a new
     * one is built, and onDestroy dismisses whatever is left.
     */
    public ConfirmDialog dialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreSettingActivity.class));
    }

    /**
     * A static accessor that returns the base-class binding to code outside this class that holds
     * this activity.
     */
    public static androidx.databinding.ViewDataBinding getBinding(MoreSettingActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SettingsBaseBinding) binding).loginItem.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    PageTracker.getInstance().joinPage("personal_center", "setting");
                    LoginActivity.start(MoreSettingActivity.this);
                }
            }
        });

        ((SettingsBaseBinding) binding).privacyPolicyItem.setOnClickListener(new PrivacyPolicyClickListener(this));

        ((SettingsBaseBinding) binding).userAgreementItem.setOnClickListener(new UserAgreementClickListener(this));

        ((SettingsBaseBinding) binding).helpServiceItem.setOnClickListener(new HelpServiceClickListener(this));

        ((SettingsBaseBinding) binding).infoSettingItem.setOnClickListener(new InfoSettingClickListener(this));

        ((SettingsBaseBinding) binding).recommendSwitch.setChecked(RecommendSettingManager.getInstance().config.needRecommend);
        ((SettingsBaseBinding) binding).recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on is saved at once and needs no confirmation.
                if (isChecked) {
                    RecommendSettingManager.getInstance().setNeedRecommend(true);
                } else {
                    // A dialog that is still showing is dismissed first, so turning the switch off
                    // repeatedly does not stack dialogs.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
                    params.positiveText = getString(R.string.confirm_refuse);
                    params.negativeText = getString(R.string.cancel_clicked);
                    params.messageItalic = true;
                    params.messageBold = false;
                    params.title = getString(R.string.not_recommend_tips);
                    params.positiveListener = new RecommendSwitchClickListener(MoreSettingActivity.this);
                    params.gravity = Gravity.START;
                    dialog = new ConfirmDialog(MoreSettingActivity.this, params, null);
                    dialog.setMessage(getString(R.string.not_recommend_info));
                    dialog.setOnDismissListener(new SettingDialogDismissListener(MoreSettingActivity.this));
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The layout direction of the settings layout changes only in landscape; portrait leaves
        // its params unchanged.
        if (ContextUtils.isLandscape()) {
            ((LinearLayout.LayoutParams) ((SettingsBaseBinding) binding).settingsLayout.getLayoutParams()).setLayoutDirection(3);
        }

        // Logged out shows not_login with the arrow visible; logged in shows the uid and makes the
        // arrow INVISIBLE, which still keeps its space in the layout.
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (!loggedIn) {
            ((SettingsBaseBinding) binding).uidText.setText(getString(R.string.not_login));
            ((SettingsBaseBinding) binding).arrowView.setVisibility(View.VISIBLE);
        } else {
            String uid =  UserManager.getInstance().getUserInfo().uid;
            ((SettingsBaseBinding) binding).uidText.setText(uid);
            ((SettingsBaseBinding) binding).arrowView.setVisibility(View.INVISIBLE);
        }
        // The end margin is 14 dp when logged in and 50 dp when logged out; setting the params
        // again makes the new margin take effect.
        RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) ((SettingsBaseBinding) binding).uidText.getLayoutParams();
        if(loggedIn) {
            textLayoutParams.setMarginEnd(CommonUtils.dpToPx(14.0F));
        }else {
            textLayoutParams.setMarginEnd(CommonUtils.dpToPx(50.0F));
        }
        ((SettingsBaseBinding) binding).uidText.setLayoutParams(textLayoutParams);
    }
}
