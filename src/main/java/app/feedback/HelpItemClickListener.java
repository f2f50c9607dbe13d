/*
 * Opens the answer screen for the tapped common question.
 */
package app.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.helpservice.HelpAndServiceActivity;
import com.miroria.wearkid.ui.helpservice.HelpResultActivity;

/**
 * Opens the answer of the tapped common question.
 */
public class HelpItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HelpAndServiceActivity activity;

    public HelpItemClickListener(HelpAndServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes activity.helpItems, which HelpListObserver sets to the same list it
        // gives the adapter, so rows and items line up.
        HelpResultActivity.start(activity, activity.helpItems.get(position).getAnswer());
    }
}
