/*
 * Reacts to each red-point update by letting the view model flag matching themes in the adapter's
 * current data, then redraws the whole list.
 */
package app.home.subject.theme;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

public class RedPointObserver implements Observer<RedPointInfo> {

    public final SubjectActivity activity;

    public RedPointObserver(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RedPointInfo redPointInfo) {
        // applyRedPoints returns false for a null update, empty ids or an empty list, so no
        // refresh happens in those cases.
        if (((SubjectViewModel) SubjectActivity.getViewModel(activity))
                .applyRedPoints(activity.themeAdapter.getData(), redPointInfo)) {
            activity.themeAdapter.notifyDataSetChanged();
        }
    }
}
