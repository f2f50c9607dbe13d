/*
 * Reloads the home banner data each time a non-null user info is emitted, unless the fragment's
 * pendingFlag is set. A null value is ignored without logging.
 */
package app.home.list;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.util.CommonUtils;

import androidx.lifecycle.Observer;

public class UserInfoObserver implements Observer {

    public final BaseHomeListFragment fragment;

    public UserInfoObserver(BaseHomeListFragment target) {
        this.fragment = target;
    }

    @Override
    public void onChanged(Object o) {
        UserInfo userInfo = (UserInfo) o;
        if (userInfo != null) {
            CommonUtils.logInfo(fragment.tag, "observeUserInfo");
            if (!fragment.pendingFlag) {
                fragment.reloadBannerData();
            }
        }
    }
}
