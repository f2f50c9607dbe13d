/*
 * Handles a click on a child view of a theme item. Without a network it only shows a toast.
 * Otherwise it records the click; if the theme was new, it clears the item's new flag and passes
 * the theme id to the red-point repository. Finally it opens the theme screen with the theme's
 * name and id.
 */
package app.home.subject.theme;

import android.view.View;

import app.context.ToastUtils;
import app.ranking.model.ThemeInfo;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.SubjectThemeAdapter;

public class ThemeItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final SubjectActivity activity;

    public ThemeItemClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShortRes(2131755329);
            return;
        }

        ThemeInfo themeInfo = (ThemeInfo) adapter.getItem(position);
        // A null item skips tracking and navigation.
        if (themeInfo != null) {
            SubjectActivity.trackThemeClick(activity, themeInfo);
            if (themeInfo.isNewTheme()) {
                // clear the new flag on the first adapter item with this theme id
                SubjectThemeAdapter themeAdapter = this.activity.themeAdapter;
                long themeId = themeInfo.getTheme_id();
                int index = -1;
                // Only the first adapter item with the same theme id is cleared, and the list is
                // redrawn only if such an item was found; the repository update is sent in either
                // case.
                for (int i = 0; i < themeAdapter.getData().size(); i++) {
                    ThemeInfo item = themeAdapter.getItem(i);
                    if (item != null && item.getTheme_id() == themeId) {
                        item.setNewTheme(false);
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    themeAdapter.notifyDataSetChanged();
                }
                SubjectViewModel vm = (SubjectViewModel) this.activity.viewModel;
                // Uses the same key under which the red points are queried, so later queries see
                // this theme's update.
                vm.redPointRepository.updateRedPoint("standalone_answer_questions",
                        themeInfo.getTheme_id());
            }
            TaldaRoThemeActivity.launch(activity, themeInfo.getName(), themeInfo.getTheme_id());
        }
    }
}
