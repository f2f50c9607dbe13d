/*
 * Shows the result of a like request on another user's page. On success it marks the button liked,
 * shows a count one above the stored likeCount and sends a local broadcast. On error it shows the
 * message as a toast.
 */
package d.i.c.q.others;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;

import app.context.ToastUtils;
import app.databinding2.BaseListPanelBinding;
import app.util.CommonUtils;

public class OthersLikeObserver implements Observer<Resource> {
  public final OthersHomePageActivity activity;

  public OthersLikeObserver(OthersHomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Resource resource) {
    if (resource == null) {
      return;
    }
    // Statuses other than SUCCESS and ERROR leave the page unchanged.
    if (resource.status == Resource.Status.SUCCESS) {
      ToastUtils.showShortRes(2131755341);
      // 将已点击文字改变 
      OthersHomePageActivity.setLikeStatus(activity, true);
      // 设置数量 
      ((BaseListPanelBinding) activity.binding).likeCountText.setText(CommonUtils.formatCount(activity.likeCount + 1));
      Intent intent = new Intent("action_like_others");
      // The broadcast carries the list position this page was opened with, or -1 when the
      // launching intent had none.
      intent.putExtra("key_like_others_position", activity.getIntent().getIntExtra("key_others_position", -1));
      LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    } else if (resource.status == Resource.Status.ERROR) {
      ToastUtils.showToast(resource.message, 0);
    }
  }
}
