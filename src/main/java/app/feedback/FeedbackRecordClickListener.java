/*
 * Throttled click handler for the feedback-records entry. It sends event 52998 and sets hasRecords
 * before the login check, so the flag is already true even when the click stops there. It opens
 * the records page only when requireLogin returns false.
 */
package app.feedback;

import android.view.View;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;
import com.miroria.wearkid.ui.helpservice.FeedBackRecordActivity;
import com.miroria.wearkid.ui.helpservice.HelpAndServiceActivity;

public class FeedbackRecordClickListener extends ThrottledClickListener {
    public final HelpAndServiceActivity activity;

    public FeedbackRecordClickListener(HelpAndServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(52998);
        activity.hasRecords = true;
        if (activity.requireLogin("my_feedback")) {
            return;
        }
        FeedBackRecordActivity.start(activity);
    }
}
