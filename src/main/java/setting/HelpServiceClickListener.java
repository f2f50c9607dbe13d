/*
 * Click handler for the help-and-service entry on the more-settings screen. It reports an
 * analytics event, then opens the help page for a logged-in user, or sends a guest to login.
 */
package setting;

import android.view.View;

import com.miroria.wearkid.ui.helpservice.HelpAndServiceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.context.ThrottledClickListener;
import app.analytics.page.PageTracker;
import app.playback.UserManager;
import app.util.CommonUtils;

public class HelpServiceClickListener extends ThrottledClickListener {

    public final MoreSettingActivity activity;

    public HelpServiceClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(52963);
        // Guests get the personal_center/feedback pair handed to the page tracker before login
        // opens, and the help page is not started.
        if (!UserManager.getInstance().isLoggedIn()) {
            PageTracker.getInstance().joinPage("personal_center", "feedback");
            LoginActivity.start(activity);
            return;
        }
        HelpAndServiceActivity.start(activity);
    }

}
