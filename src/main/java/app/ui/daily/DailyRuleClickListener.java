/*
 * Throttled click handler that first records an analytics event and then opens the rule
 * explanation screen from the daily activity, with the note flag set to true.
 */
package app.ui.daily;

import android.view.View;

import com.miroria.wearkid.ui.rule.RuleExplainActivity;
import com.miroria.wearkid.ui.task.DailyActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class DailyRuleClickListener extends ThrottledClickListener {
    public final DailyActivity activity;

    public DailyRuleClickListener(DailyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        CommonUtils.sendEvent(53330);
        RuleExplainActivity.startWithNoteFlag(this.activity, true);
    }
}
