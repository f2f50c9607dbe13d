/*
 * Handles the collect button. It needs network and a logged-in user, then toggles the like through
 * the fragment. Unless that call returns true, it then runs a purchase check on the album.
 */
package app.ui.play;

import android.view.View;

import app.playback.UserManager;
import app.context.ThrottledClickListener;
import app.analytics.page.PageTracker;
import app.album.play.AlbumPlayViewModel;
import app.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public class CollectClickListener extends ThrottledClickListener {
    public final PlayFragment fragment;

    public CollectClickListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        MobclickAgent.onEvent(fragment.getContext(), "play_collect");
        if (!CommonUtils.isNetworkAvailable(fragment.getContext())) {
            NetDisconnectActivity.start(fragment.getContext());
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            // The page join is recorded with player and subscribe before the login screen opens.
            PageTracker.getInstance().joinPage("player", "subscribe");
            LoginActivity.start(fragment.getContext());
            return;
        }
        AlbumPlayViewModel viewModel = fragment.getPlayViewModel();
        // A missing view model also ends the click here, so checkPurchase never runs on null.
        if (PlayFragment.toggleLike(fragment) || null == viewModel) {
            return;
        }
        viewModel.checkPurchase(fragment.albumInfo);
    }
}
