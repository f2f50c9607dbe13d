/*
 * Asks the user to accept the user agreement before the app goes on. The agreement text is built
 * from three strings, and the middle one is a tappable link to UserAgreementDetailActivity.
 * Accepting records the choice both in UserManager and in the "UserAgreement" preferences, then
 * opens the main screen. Declining only closes this screen.
 */
package com.miroria.wearkid.ui.useragreement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.BaseMainActivity;

import app.playback.UserManager;
import app.context.SpUtils;

public class UserAgreementApproveActivity extends BaseActivity {
    private void enterMainAndFinish() {
        BaseMainActivity.start(this);
        finish();
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, UserAgreementApproveActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(2131820765);
        super.onCreate(bundle);
        setContentView(com.miroria.wearkid.R.layout.activity_user_agreement_approve);
        TextView textView = (TextView) findViewById(2131296925);
        textView.setText(getString(2131755035));
        SpannableString spannableString = new SpannableString(getString(2131755036));
        // The link covers the second string minus its first and last characters; for a
        // ten-character string that is characters 1 to 8. The string needs at least two characters
        // for this range to be valid. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserAgreementDetailActivity.start(UserAgreementApproveActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(UserAgreementApproveActivity.this.getResources().getColor(2131099648));
            }
        }, 1, spannableString.length() - 1, 33);
        textView.append(spannableString);
        textView.append(getString(2131755037));
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(2131296928).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserManager.getInstance();
                // The static flag covers the running process, and the stored "Agree" value keeps
                // the choice after a restart.
                UserManager.agreedUserAgreement = true;
                SpUtils.getInstance("UserAgreement").preferences.edit().putBoolean("Agree", true).apply();
                UserAgreementApproveActivity.this.enterMainAndFinish();
            }
        });
        findViewById(2131296927).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserAgreementApproveActivity.this.finish();
            }
        });
    }
}
