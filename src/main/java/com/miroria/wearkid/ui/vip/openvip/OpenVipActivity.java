/*
 * Concrete VIP purchase screen the starters launch; startDefault opens it in open mode with
 * request code 2103 and an empty string under KEY_EXTRA.
 */
package com.miroria.wearkid.ui.vip.openvip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class OpenVipActivity extends BaseOpenVipActivity {

    public static void startDefault(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_RENEW", false);
        bundle.putString("KEY_EXTRA", "");
        Intent intent = new Intent(activity, OpenVipActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2103);
    }

}
