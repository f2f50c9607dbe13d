/*
 * Shows the full user agreement text as a static layout. It is opened from the link on the
 * approval screen, and it has no logic of its own.
 */
package com.miroria.wearkid.ui.useragreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miroria.baseuicomponent.BaseActivity;

public class UserAgreementDetailActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserAgreementDetailActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(2131820765);
        super.onCreate(bundle);
        setContentView(2131492913);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
