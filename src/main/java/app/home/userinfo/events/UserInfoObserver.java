/*
 * Shows the observed UserInfo in the user info panel by setting the avatar image and the caption
 * text to the user name. It acts only when the UserInfo is non-null, the fragment has an activity,
 * and UserManager reports a login. Updates that arrive while logged out or detached leave the
 * panel unchanged.
 */
package app.home.userinfo.events;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.databinding2.DetailPanelBinding;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.playback.UserManager;
import app.util.CommonUtils;

public class UserInfoObserver implements Observer {
    public final BaseUserInfoFragment fragment;
    public UserInfoObserver(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object object) {
        UserInfo userInfo = (UserInfo)object;
        CommonUtils.logInfo(this.fragment.tag, "observeUserInfo");
        // All three conditions are checked before the binding is touched; the activity is also the
        // image loader's context.
        if(userInfo != null && this.fragment.getActivity() != null && UserManager.getInstance().isLoggedIn()){
            BaseUserInfoFragment baseUserInfoFragment = this.fragment;
            // TextUtils.isEmpty treats null and an empty string alike, so either one selects a
            // built-in image.
            if (TextUtils.isEmpty(userInfo.babyIcon)) {
                // no icon: use the built-in avatar for the gender
                if (userInfo.sex == 0) {
                    ((DetailPanelBinding) baseUserInfoFragment.binding).userIcon.getUserIconWidget().setImageResource(2131231130);
                } else {
                    ((DetailPanelBinding) baseUserInfoFragment.binding).userIcon.getUserIconWidget().setImageResource(2131231137);
                }
            }
            else {
                ImageLoaderApi imageLoader = ImageLoader.getInstance();
                FragmentActivity activity = baseUserInfoFragment.getActivity();
                String babyIcon = userInfo.babyIcon;
                // The placeholder comes from the sex in UserManager's stored user info, not from
                // the observed userInfo, so the two can differ.
                int placeholderRes = ImageLoader.getPlaceholderRes(UserManager.getInstance().getUserInfo().sex);
                // Loads into the inner icon widget of the binding's userIcon, the same ImageView
                // the built-in images use.
                ImageView userIconWidget = ((DetailPanelBinding) baseUserInfoFragment.binding).userIcon.getUserIconWidget();
                ((ImageLoader) imageLoader).loadImage(activity, babyIcon, placeholderRes, userIconWidget);
            }
            ((DetailPanelBinding) baseUserInfoFragment.binding).captionText.setText(userInfo.userName);
        }
    }
}
