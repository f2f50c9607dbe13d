/*
 * Click handler that reports an analytics event and opens the user-protocol screen with type 1.
 * The privacy-policy handler passes 2 to the same screen.
 */
package setting;

import android.view.View;

import com.miroria.wearkid.ui.protocol.UserProtocolActivity;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class UserAgreementClickListener extends ThrottledClickListener {

    public final MoreSettingActivity activity;

    public UserAgreementClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(52964);
        UserProtocolActivity.start(activity, 1);
    }

}
