/*
 * Handles a throttled click on an age tag in a number picker grid. It stores the parsed tag as the
 * activity's selectedAge, then marks as selected exactly those grid children whose tag equals the
 * clicked one.
 */
package zaltevo.ui;

import android.view.View;
import android.widget.GridLayout;

import app.context.JsonUtils;
import app.context.ThrottledClickListener;
import app.databinding2.NumberPickerBindingBase;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.ui.info.zaltevo.AgeSettingActivity;

public class AgeSettingTagClickListener extends ThrottledClickListener {

    public final AgeSettingActivity activity;

    public AgeSettingTagClickListener(AgeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // The tag is parsed from its string form; for example, a tag "7" gives a selectedAge of 7.
        activity.selectedAge = JsonUtils.parseInt(String.valueOf(view.getTag()));
        BaseMVVMActivity baseActivity = activity;
        GridLayout grid = ((NumberPickerBindingBase) baseActivity.binding).grid;
        // The clicked view's tag must be a String or this cast throws. Children with a null tag
        // are skipped and keep their current selected state.
        String tag = (String) view.getTag();
        // Select only the child whose tag matches the clicked one
        int childCount = grid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = grid.getChildAt(i);
            if (child != null && child.getTag() != null) {
                child.setSelected(child.getTag().equals(tag));
            }
        }
    }
}
