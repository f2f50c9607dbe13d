/*
 * Throttled click handler that advances the theme gallery by one item, or shows a toast when there
 * are no themes yet or the last item is already current.
 */
package app.home.subject.theme;

import android.view.View;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.databinding2.CoverRecyclerBaseBinding;
import app.ranking.model.ThemeInfo;
import app.util.CommonUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

import java.util.List;

public class SubjectLoadMoreListener extends ThrottledClickListener {

    public final SubjectActivity activity;

    public SubjectLoadMoreListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(0);
        if (activity.themeAdapter.getItemCount() == 0) {
            // no themes yet: still loading or failed
            SubjectViewModel vm = (SubjectViewModel) activity.viewModel;
            Resource<List<ThemeInfo>> resource = vm.themeListLiveData.getValue();
            // The second toast is shown only when the live data holds a loading resource with no
            // data; any other state, including no value posted yet, gets the first toast.
            if (resource == null || resource.data != null || resource.status != Resource.Status.LOADING) {
                ToastUtils.showShortRes(2131755356);
            } else {
                ToastUtils.showShortRes(2131755378);
            }
        } else {
            int curItem = activity.galleryLayoutManager.currentPosition;
            // At the last index (count minus one) only a toast is shown. Otherwise autoScrolling
            // is set before the smooth scroll, so that the scroll listener waits before hiding the
            // bar when this scroll settles.
            if (curItem == this.activity.themeAdapter.getItemCount() - 1) {
                // last
                ToastUtils.showShortRes(2131755344);
            } else {
                // scroll
                activity.autoScrolling = true;
                ((CoverRecyclerBaseBinding) activity.binding).recyclerView.smoothScrollToPosition(curItem + 1);
            }
        }
    }
}
