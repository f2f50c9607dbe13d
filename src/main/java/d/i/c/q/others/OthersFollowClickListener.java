/*
 * Handles a tap on the like button of another user's page by sending a like request for the viewed
 * user through the view model.
 */
package d.i.c.q.others;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.ui.others.OthersHomePageActivity;

import app.context.JsonUtils;
import app.context.ToastUtils;
import app.databinding2.BaseListPanelBinding;
import app.history.data.UserProfile;
import app.playback.UserManager;
import app.util.CommonUtils;

public class OthersFollowClickListener implements View.OnClickListener {
  public final OthersHomePageActivity activity;

  public OthersFollowClickListener(OthersHomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CharSequence likeButton = ((BaseListPanelBinding) OthersHomePageActivity.getBindingForLike(activity))
      .likeButton.getText();
    // If the button already shows the text of that string resource, a short toast is the only
    // result and no request is sent.
    if (TextUtils.equals(likeButton.toString(),
      activity.getString(2131755186))) {
      ToastUtils.showShortRes(2131755326);
      return;
    }
    UserProfile info = activity.getUserInfo();
    // The request carries the logged-in user's id, parsed from its uid string, and the viewed
    // user's id; without a loaded profile the tap does nothing.
    if (info != null) {
      CommonUtils.sendEvent(53325);// 统计 喜欢用户 
      ((OthersHomePageViewModel) activity.viewModel).submitAction(
        JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid), info.getUserId());
    }
  }
}
