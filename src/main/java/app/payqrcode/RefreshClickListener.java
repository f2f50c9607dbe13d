/*
 * Counts clicks in the activity's clickCount and calls flushLogAndReport once clickCount is at
 * least 2 while logCount, raised by TapCounterListener, is at least 5.
 */
package app.payqrcode;

import android.view.View;

import com.miroria.wearkid.ui.qrcode.CustomQRCodeActivity;

/**
 * 累计点击次数，两个计数都达到阈值时触发上报
 */
public class RefreshClickListener implements View.OnClickListener {

    public final CustomQRCodeActivity activity;

    public RefreshClickListener(CustomQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomQRCodeActivity customQRCodeActivity = activity;
        // The increment always happens as the left operand; neither count is reset here, so every
        // later click reports again.
        boolean shouldReport = ++customQRCodeActivity.clickCount >= 2 && activity.logCount >= 5;
        if (shouldReport) {
            CustomQRCodeActivity.flushLogAndReport(activity);
        }
    }

}
