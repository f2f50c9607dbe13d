/*
 * Opens the full recommendation list for one content section when its card is tapped, after
 * sending a tracking event with the page type label and the section title. Tap throttling comes
 * from ThrottledClickListener. The resource must hold data, since its title is read without a
 * check.
 */
package d.i.c.q.others;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.BaseRecommendActivity;
import com.miroria.wearkid.ui.others.RecommendActivity;

import app.context.ThrottledClickListener;
import app.util.trace.TraceEvent;
import app.ranking.content.ContentPage;
import app.util.CommonUtils;

public class RecommendCardClickListener extends ThrottledClickListener {
  public final BaseRecommendActivity.Helper owner;
  public final Resource<ContentPage> resource;

  public RecommendCardClickListener(BaseRecommendActivity.Helper owner, Resource<ContentPage> resource) {
    this.owner = owner;
    this.resource = resource;
  }

  @Override
  public void onThrottledClick(View v) {
    TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(59310);
    builder.addParam("location", BaseRecommendActivity.getTypeLabel(owner.activity.type));
    builder.addParam("itemVal", resource.data.title).build().send();
    RecommendActivity.start(owner.activity, resource.data.title, owner.activity.type);
  }
}
