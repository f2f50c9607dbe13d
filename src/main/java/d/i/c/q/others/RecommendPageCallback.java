/*
 * Drives the state layout of the recommendation list screen for content page results. A success
 * appends the page's content list to the adapter and ends load-more at once, so a single result
 * fills the list. Network loss opens the disconnect screen and finishes the activity. A retry
 * reloads through the view model.
 */
package d.i.c.q.others;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.RecommendActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ranking.content.ContentPage;
import app.ui.state.RetryStateObserver;
import app.homerank.RecommendEntranceViewModel;

public class RecommendPageCallback extends RetryStateObserver<Resource<ContentPage>> {
  public final RecommendActivity activity;

  public RecommendPageCallback(RecommendActivity activity, RecyclerView listView, BaseQuickAdapter listAdapter, View stateLayout) {
    super(listView, listAdapter, stateLayout);
    this.activity = activity;
  }

  @Override
  public View getStateView() {
    return RecommendActivity.getRootView(activity);
  }

  @Override
  public void onNetworkUnavailable() {
    NetDisconnectActivity.start(activity);
    activity.finish();
  }

  @Override
  public void onSuccess(Resource<ContentPage> response) {
    super.onSuccess(response);
    // \u6709\u5217\u8868\u6570\u636e 
    RecommendActivity.getAdapterHelper(activity).adapter.addData(response.data.content_list);
    // \u6ca1\u6709\u66f4\u591a\u4e86 
    this.activity.listBinding.adapter.loadMoreEnd();
    // pageIndex advances after each success, even though no further page is requested here.
    activity.pageIndex++;
  }

  /**
   * A retry reloads the same type.
   */
  @Override
  public void onRetry() {
    ((RecommendEntranceViewModel) RecommendActivity.getViewModel(activity)).loadDetail(activity.type);
  }
}
