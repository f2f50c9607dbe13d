/*
 * Applies loaded user level info to another user's page: it turns on the VIP style when an expiry
 * time is present and not yet past, and it shows the like count.
 */
package d.i.c.q.others;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;

import app.context.TimeUtils;
import app.databinding2.BaseListPanelBinding;
import app.history.data.UserLevelInfo;
import app.util.CommonUtils;

public class OthersVipObserver implements Observer<Resource<UserLevelInfo>> {
  public final OthersHomePageActivity activity;

  public OthersVipObserver(OthersHomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Resource<UserLevelInfo> info) {
    // Only a successful result that carries data is used; anything else changes nothing.
    if (info != null && info.data != null && info.status == Resource.Status.SUCCESS) {
      if (!TextUtils.isEmpty(info.data.getVip_expiry_time())) {
        if (!TimeUtils.isExpired(info.data.getVip_expiry_time())) {
          ((BaseListPanelBinding) OthersHomePageActivity.getBindingForCount(activity)).userInfoView.setVipState(true);
          ((BaseListPanelBinding) activity.binding).vipTextView.setBackgroundResource(2131231181);
          ((BaseListPanelBinding) activity.binding).vipTextView.setTextColor(ContextCompat.getColor(activity, 2131099785));
        }
      }
      // The count is stored on the activity because OthersLikeObserver shows likeCount + 1 after a
      // like succeeds.
      activity.likeCount = info.data.getLike_count();
      // 设置数量 
      ((BaseListPanelBinding) activity.binding).likeCountText.setText(CommonUtils.formatCount(activity.likeCount));
    }
  }
}
