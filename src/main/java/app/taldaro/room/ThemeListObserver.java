/*
 * Renders a theme-list Resource on the activity. Any non-null resource hides the loading view. A
 * non-empty list updates the playing state, fills the adapter and clears the root background. A
 * null or empty list paints a fixed theme background colour instead. The theme guide is offered in
 * either case.
 */
package app.taldaro.room;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;
import app.ranking.model.LevelInfo;
import app.taldaro.room.binding.ThemeListBaseBinding;
import app.util.CommonUtils;

import java.util.List;

/**
 * 主题列表数据更新
 */
public class ThemeListObserver implements androidx.lifecycle.Observer {

    public final TaldaRoThemeActivity activity;

    public ThemeListObserver(TaldaRoThemeActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object object) {
        Resource<List<LevelInfo>> resource = (Resource<List<LevelInfo>>) object;
        // A null resource is ignored entirely, which leaves the loading view visible.
        if (null != resource) {
            ((ThemeListBaseBinding) activity.binding).loadingView.setVisibility(View.GONE);
            if (!CommonUtils.isCollectionEmpty(resource.data)) {
                // Playing state is applied to the list before the adapter receives it.
                TaldaRoThemeActivity.updatePlayingStateFromCallback(activity, resource.data);
                activity.adapter.setNewData(resource.data);
                ((ThemeListBaseBinding) activity.binding).rootLayout.setBackground(null);
            } else {
                ThemeListBaseBinding binding = (ThemeListBaseBinding) TaldaRoThemeActivity.getBinding(activity);
                binding.rootLayout.setBackgroundColor(activity.getResources().getColor(
                        R.color.super_scholar_color_super_theme_bg));
            }
            // Called after both branches, so the guide follows an empty list as well as a full
            // one.
            TaldaRoThemeActivity.showThemeGuide(activity);
        }
    }
}
