/*
 * Click handler that turns recommendations off through the shared manager, which persists the
 * change and notifies listeners. The activity argument is not kept.
 */
package setting;

import android.view.View;

import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.context.ThrottledClickListener;

public class RecommendSwitchClickListener extends ThrottledClickListener {

    public RecommendSwitchClickListener(MoreSettingActivity activity) {
    }

    @Override
    public void onThrottledClick(View v) {
        RecommendSettingManager.getInstance().setNeedRecommend(false);
    }

}
