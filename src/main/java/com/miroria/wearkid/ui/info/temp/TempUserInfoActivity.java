/*
 * Shows the gender choice screen with a male and a female button. A tap checks connectivity first:
 * offline, it opens the disconnect screen and stops; online, it records an analytics event and
 * opens the age screen with the chosen sex value, 0 for the male button and 1 for the female
 * button. The start method launches it with an empty extras bundle.
 */
package com.miroria.wearkid.ui.info.temp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.common.base.support.util.AppUtils;
import app.databinding2.BaseDrawableBinding;

public class TempUserInfoActivity extends BaseActivity {

  public static void start(Context context) {
    Bundle bundle = new Bundle();
    Intent intent = new Intent(context, TempUserInfoActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so that it applies to the views inflated afterwards.
    setTheme(R.style.Theme_WearKid);
    super.onCreate(savedInstanceState);
    AppUtils.logInfo("TempUserInfoActivity", "onCreate");
    BaseDrawableBinding binding =
        DataBindingUtil.setContentView(this, R.layout.activity_temp_user_info);
    binding.maleButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        selectGender(TempUserInfoActivity.this, 13917, 0);
      }
    });
    binding.femaleButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        selectGender(TempUserInfoActivity.this, 13918, 1);
      }
    });
  }

  public static void selectGender(
      TempUserInfoActivity tempUserInfoActivity, int tag, int sex) {
    if (!AppUtils.isNetworkConnected(tempUserInfoActivity)) {
      NetDisconnectActivity.start(tempUserInfoActivity);
      return;
    }
    // The event is recorded only after the network check passes, so offline taps are not counted.
    AppUtils.recordEvent(tag);
    TempUserInfoAgeActivity.startWithGender(tempUserInfoActivity, sex);
  }

  @Override public void onDestroy() {
    AppUtils.logInfo("TempUserInfoActivity", "onDestroy");
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    AppUtils.logInfo("TempUserInfoActivity", "onResume");
  }
}
