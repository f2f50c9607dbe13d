/*
 * Reacts to each page of note records that the list screen receives. An empty first page swaps the
 * list for a stub view. An empty later page ends load-more. A non-empty page is appended and the
 * activity's page counter advances. Network loss opens the disconnect screen and closes the list
 * activity. The activity's page index is both read and advanced here, so it must hold the number
 * of the page just requested.
 */
package d.i.c.q.notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.noteRecord.NoteRecordActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding2.BaseStubListBinding;
import app.history.data.RecordListItem;
import app.ui.state.LoadMoreStateObserver;
import app.util.CommonUtils;

import java.util.List;

public class NoteRecordLoadCallback extends LoadMoreStateObserver<Resource<List<RecordListItem>>> {
  public final NoteRecordActivity activity;

  public NoteRecordLoadCallback(NoteRecordActivity activity, RecyclerView listView, BaseQuickAdapter listAdapter, View stateLayout, int loadMoreViewId) {
    super(listView, listAdapter, stateLayout, loadMoreViewId);
    this.activity = activity;
  }

  @Override
  public View getStateView() {
    return NoteRecordActivity.getHeaderView(activity);
  }

  @Override
  public void onNetworkUnavailable() {
    NetDisconnectActivity.start(activity);
    activity.finish();
  }

  @Override
  public void onSuccess(Resource<List<RecordListItem>> response) {
    // \u7b2c1\u9875\u5373\u6ca1\u5217\u8868\u6570\u636e 
    if (NoteRecordActivity.getPageIndex(activity) == 1 && CommonUtils.isCollectionEmpty(response.data)) {
      // An empty first page means there are no records at all, so the list is hidden and the first
      // stub is inflated instead of showing an empty adapter.
      this.activity.listBinding.recyclerView.setVisibility(View.INVISIBLE);
      CommonUtils.inflateViewStub(((BaseStubListBinding) this.activity.binding).firstViewStubProxy, false);
    } else {
      super.onSuccess(response);
      if (CommonUtils.isCollectionEmpty(response.data)) {
        // \u6ca1\u6709\u66f4\u591a\u4e86 
        this.activity.listBinding.adapter.loadMoreEnd();
        // When a later page comes back empty, the rows already shown are redrawn, because the
        // items they bind may have had their rounding flags changed without a per-item
        // notification.
        if (activity.pageIndex > 1 && !activity.listBinding.adapter.getData().isEmpty()) {
          this.activity.listBinding.adapter.notifyDataSetChanged();
        }
        // When the adapter holds a single row, the load-more end footer is hidden.
        if (activity.listBinding.adapter.getData().size() == 1) {
          activity.loadMoreView.setLoadMoreEndGone(true);
        }
      } else {
        // \u52a0\u8f7d\u4e4b\u540e\u9875\u7801\u589e\u52a01 
        this.activity.listBinding.adapter.addData(response.data);
        this.activity.listBinding.adapter.loadMoreComplete();
        // The index moves only after a non-empty page: page 1 with 20 records leaves it at 2,
        // while an empty reply keeps it where it was.
        activity.pageIndex++;
      }
    }
  }
}
