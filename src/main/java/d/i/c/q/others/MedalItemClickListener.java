/*
 * Handles taps on a medal on another user's page. For each medal group whose name occurs in the
 * tapped medal's name, it sends a tracking event carrying the medal name and opens a selection
 * dialog of that group's medals.
 */
package d.i.c.q.others;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;

import app.util.trace.TraceEvent;
import app.history.data.MedalGroup;
import app.dialog2.DialogUtils;
import app.util.CommonUtils;

public class MedalItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final OthersHomePageActivity activity;
  public final MedalListAdapter adapter;

  public MedalItemClickListener(OthersHomePageActivity activity, MedalListAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // 统计点击勋章事件 
    MedalGroup.Medal medal = (MedalGroup.Medal) this.adapter.getItem(position);
    // Nothing happens when no groups are loaded or when the position maps to no item.
    if (CommonUtils.isCollectionEmpty(activity.medalGroups) || medal == null) {
      return;
    }
    for (MedalGroup group : activity.medalGroups) {
      final String medalName = medal.getName();
      if (!TextUtils.isEmpty(medalName) && medalName.contains(group.getName())) {
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53326); // 统计 
        builder.addParam("title", medalName);
        builder.build().send();
        DialogUtils.showSelectDialog(activity, group.getMedals());
      }
    }
  }
}
