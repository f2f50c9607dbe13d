package com.miroria.wearkid.ui.helpservice;

import android.app.Activity;
import android.content.Intent;

import com.miroria.wearkid.ui.qrcode.CustomQRCodeActivity;

/**
 * The feedback QR page (the customer-service code, to go on with the feedback on a phone), opened
 * from the help page and the question page. flag tells the entry: 1 is feedback, 2 the QR entry of
 * the help page.
 */
public class FeedBackQrCodeActivity extends CustomQRCodeActivity {

    public static void startWithFlag(Activity activity, int flag) {
        Intent intent = new Intent(activity, FeedBackQrCodeActivity.class);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }
}
