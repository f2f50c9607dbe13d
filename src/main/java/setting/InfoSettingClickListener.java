/*
 * Click handler for the info-setting entry on the more-settings screen. It reports an analytics
 * event, then opens InfoSettingActivity for a logged-in user, or sends a guest to login.
 */
package setting;

import android.view.View;

import com.miroria.wearkid.ui.info.InfoSettingActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.context.ThrottledClickListener;
import app.analytics.page.PageTracker;
import app.playback.UserManager;
import app.util.CommonUtils;

public class InfoSettingClickListener extends ThrottledClickListener {

    public final MoreSettingActivity activity;

    public InfoSettingClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(58871);
        // Guests get the personal_center/setting pair handed to the page tracker before login
        // opens, and the info page is not started.
        if (!UserManager.getInstance().isLoggedIn()) {
            PageTracker.getInstance().joinPage("personal_center", "setting");
            LoginActivity.start(activity);
            return;
        }
        InfoSettingActivity.start(activity);
    }

}
