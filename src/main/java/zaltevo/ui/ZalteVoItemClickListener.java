/*
 * Handles a throttled click on an age group item. When the activity has a selection and the item
 * is a different age group, the selection moves to that group and its grade is cleared. The grade
 * views are then refreshed, and a trace event is sent with the item's name.
 */
package zaltevo.ui;

import android.view.View;

import app.context.ThrottledClickListener;
import app.history.data.ZalteVoResponse;
import app.util.CommonUtils;
import app.util.trace.TraceEvent;

import com.miroria.wearkid.ui.info.zaltevo.ZalteVoActivity;

public class ZalteVoItemClickListener extends ThrottledClickListener {

    public final ZalteVoActivity activity;

    public final ZalteVoResponse.ZalteVoItem item;

    public ZalteVoItemClickListener(ZalteVoActivity activity, int throttleMillis,
            ZalteVoResponse.ZalteVoItem item) {
        super(throttleMillis);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onThrottledClick(View view) {
        // Clicks that arrive before a selection exists are ignored.
        if (activity.selection == null) {
            return;
        }

        // Clicking the current age group again does nothing, so the chosen grade is kept and no
        // event is sent.
        if (activity.selection.getAgeGroup() == item.getId()) {
            return;
        }

        activity.selection.setAgeGroup(item.getId());
        activity.selection.setAgeGroupName(item.getName());
        // The grade is reset to -1 with a null name so that a grade from the previous age group
        // does not stay on the new one.
        activity.selection.setGrade(-1);
        activity.selection.setGradeName(null);
        ZalteVoActivity.refreshGradeViews(activity);
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(52972);
        builder.addParam("itemVal", item.getName());
        builder.build().send();
    }
}
