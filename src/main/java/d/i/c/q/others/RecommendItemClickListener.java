/*
 * Handles taps on an item inside a recommendation section. It sends a tracking event naming the
 * page type, the section title and the item title, then opens the page that the item's link points
 * to.
 */
package d.i.c.q.others;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.others.BaseRecommendActivity;

import app.util.trace.TraceEvent;
import app.ranking.content.ContentPage;
import app.util.CommonUtils;

public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final BaseRecommendActivity activity;
  public final ContentPage recommendSection;

  public RecommendItemClickListener(BaseRecommendActivity activity, ContentPage recommendSection) {
    this.activity = activity;
    this.recommendSection = recommendSection;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // 统计点击事件 
    ContentPage.ContentItem item = (ContentPage.ContentItem) adapter.getItem(position);
    // A position with no item is ignored before any tracking is sent.
    if (item == null) {
      return;
    }
    TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(59335);
    builder.addParam("location", BaseRecommendActivity.getTypeLabel(activity.type));
    builder.addParam("itemVal", recommendSection.title);
    builder.addParam("cardName", item.title).build().send();
    // Link type 2 opens an album page and link type 4 a subject page, both with the activity's
    // type key; any other type is tracked but opens nothing.
    switch (item.link_type) {
      case 2:
        BannerAlbumTypeActivity.startWithPageInfo(
          item.link_value, activity.getTypeKey(), activity);
        break;
      case 4:
        BannerSubjectActivity.launchWithPageInfo(activity,
          item.link_name, item.link_value, activity.getTypeKey());
        break;
      default:
        break;
    }
  }
}
