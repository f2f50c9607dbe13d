/*
 * Throttled click handler that sends event 52996 and opens the QR feedback page with flag 2 for
 * the given help activity. Unlike the other feedback entries, it does no login check.
 */
package app.feedback;

import android.view.View;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;
import com.miroria.wearkid.ui.helpservice.FeedBackQrCodeActivity;
import com.miroria.wearkid.ui.helpservice.HelpAndServiceActivity;

public class FeedbackQrClickListener extends ThrottledClickListener {
    public final HelpAndServiceActivity activity;

    public FeedbackQrClickListener(HelpAndServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(52996);
        FeedBackQrCodeActivity.startWithFlag(activity, 2);
    }
}
