/*
 * Throttled click handler for the help page's feedback entry. It sends event 52997, clears the
 * activity's hasRecords flag, and stops if requireLogin returns true. Otherwise it opens the QR
 * feedback page with flag 1 when the activity reports no input method, and the question page when
 * it has one.
 */
package app.feedback;

import android.view.View;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;
import com.miroria.wearkid.ui.helpservice.FeedBackQrCodeActivity;
import com.miroria.wearkid.ui.helpservice.FeedBackQuestionActivity;
import com.miroria.wearkid.ui.helpservice.HelpAndServiceActivity;

public class FeedbackClickListener extends ThrottledClickListener {
    public final HelpAndServiceActivity activity;

    public FeedbackClickListener(HelpAndServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(52997);
        activity.hasRecords = false;
        if (activity.requireLogin("feedback")) {
            return;
        }
        if (activity.hasNoInputMethod()) {
            FeedBackQrCodeActivity.startWithFlag(activity, 1);
            return;
        }
        FeedBackQuestionActivity.start(activity);
    }
}
