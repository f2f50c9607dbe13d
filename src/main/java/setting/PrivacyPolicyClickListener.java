/*
 * Click handler that reports an analytics event and opens the user-protocol screen with type 2.
 * The user-agreement handler opens the same screen with 1.
 */
package setting;

import android.view.View;

import com.miroria.wearkid.ui.protocol.UserProtocolActivity;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class PrivacyPolicyClickListener extends ThrottledClickListener {

    public final MoreSettingActivity activity;

    public PrivacyPolicyClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(52965);
        UserProtocolActivity.start(activity, 2);
    }

}
