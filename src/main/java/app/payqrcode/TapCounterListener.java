/*
 * Counterpart of RefreshClickListener: each tap raises the activity's logCount, and a report fires
 * once logCount is at least 5 and clickCount at least 2.
 */
package app.payqrcode;

import android.view.View;

import com.miroria.wearkid.ui.qrcode.CustomQRCodeActivity;

/**
 * 累计点击次数，两个计数都达到阈值时触发上报
 */
public class TapCounterListener implements View.OnClickListener {

    public final CustomQRCodeActivity activity;

    public TapCounterListener(CustomQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int newLogCount = ++activity.logCount;
        // Example: with clickCount already 2, the fifth tap lifts logCount to 5 and reports.
        boolean shouldReport = newLogCount >= 5 && activity.clickCount >= 2;
        if (shouldReport) {
            CustomQRCodeActivity.flushLogAndReport(activity);
        }
    }
}
