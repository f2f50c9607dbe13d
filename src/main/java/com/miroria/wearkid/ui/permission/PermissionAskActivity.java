/*
 * Asks the user for the audio permission group and reports the outcome to the launching fragment
 * through an activity result. The confirm button checks the current grant state first. If
 * everything is already granted, it returns 1002 at once. Otherwise it opens the system request
 * with code 1, and onRequestPermissionsResult later maps the answer to 1002 or 1001 before
 * finishing.
 */
package com.miroria.wearkid.ui.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionNames;
import permissions.dispatcher.PermissionUtils;

public class PermissionAskActivity extends FragmentActivity {

    /**
     * Nothing is launched when fragment.getContext() is null, because the Intent needs it. The caller gets
     * request code 1000 with result 1002 when every permission is granted, and 1001 otherwise.
     */
    public static void startForResult(Fragment fragment) {
        if (fragment.getContext() == null) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(fragment.getContext(), PermissionAskActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492994);


        ((TextView) findViewById(2131297273)).setText(getResources().getString(2131755385));

        ((TextView) findViewById(2131296391)).setText(getResources().getString(2131755340));
        // The close button finishes without calling setResult, so the caller gets the platform's
        // default canceled code rather than 1001 or 1002.
        findViewById(2131296395).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ((TextView) findViewById(2131296407)).setText(getResources().getString(2131755364));


        findViewById(2131296396).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept as a local so the inner listener can pass the activity to the permission
                // helpers.
                Activity activity = PermissionAskActivity.this;
                //检测权限
                if (PermissionUtils.hasSelfPermissions(activity, PermissionNames.audioPermissions)) {
                    // Already granted: no system dialog is shown, and the activity closes with the
                    // success code.
                    setResult(1002);
                    activity.finish();
                } else {
                    //权限申请
                    ActivityCompat.requestPermissions(activity, PermissionNames.audioPermissions, 1);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call is kept so fragments hosted by this FragmentActivity still receive their
        // own permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1 is handled, matching the request made by the confirm button. Results for any
        // other code are ignored and the screen stays open.
        if (requestCode == 1) {
            //获取权限结果
            if (!PermissionUtils.verifyPermissions(grantResults)) {
                //一些权限被拒绝
                boolean isPermissionRejectTip = false;
                //检查是否需要向用户说明权限用途
                for (String permissions_i : PermissionNames.audioPermissions) {
                    // The loop stops at the first permission for which the system would show a
                    // rationale. In either branch the result is 1001 and the screen closes.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions_i)) {
                        isPermissionRejectTip = true;
                        break;
                    }
                }
                if (isPermissionRejectTip) {
                    setResult(1001);
                    finish();
                } else {
                    //权限申请拒绝
                    setResult(1001);
                    finish();
                }
            } else {
                //权限全部同意
                setResult(1002);
                // Reached only when verifyPermissions reports every entry in grantResults as
                // granted.
                finish();
            }
        }
    }

}
