/*
 * Shared base for recommend list screens: once loadRecommend is called with a source type, it
 * watches the view model's entryData and acts on each successful page that has data. If the
 * screen's own list adapter holds nothing and the page has items, it fills an in-page grid with a
 * fresh RecommendAdapter. Otherwise it shows only a clickable title entry. Both branches build a
 * trace event whose location label comes from getTypeLabel with the stored type, so loadRecommend
 * stores the type before registering the observer. getHelper hands the anonymous observer the list
 * binding, whose adapter data picks the branch.
 */
package com.miroria.wearkid.ui.others;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.adapter.RecommendAdapter;

import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.util.CommonUtils;
import app.ranking.content.ContentPage;
import d.i.c.q.others.RecommendCardClickListener;
import d.i.c.q.others.RecommendItemClickListener;
import app.homerank.RecommendEntranceViewModel;
import app.dialog2.GridSpacingItemDecoration;
import app.context.ContextUtils;
import app.util.trace.TraceEvent;

/**
 * T and VM tie a subclass to the recommend list binding and the entrance view model, which give
 * binding its hint title, entry title and grid views, and give viewModel its entryData.
 */
public abstract class BaseRecommendActivity<T extends RecommendListBinding, VM extends RecommendEntranceViewModel>
        extends BaseCommRecycleListActivity<T, VM> {

    /**
     * Set by loadRecommend; 1, 2 and 3 map to labels and keys, and any other value, including the
     * default 0, maps to an empty string.
     */
    public int type;

    /**
     * Each call stores the type and registers a new Helper on entryData, bound to this activity's
     * lifecycle, so repeated calls leave several observers that each handle every update.
     */
    public void loadRecommend(int type) {
        this.type = type;
        viewModel.entryData.observe(this, new Helper() {
            @Override
            public void onChanged(Resource<ContentPage> resource) {
                // Loading and error states, and successes without data, leave the views unchanged.
                if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                    // 列表为空时在页面内展示推荐列表，否则只展示推荐入口
                    if (CommonUtils.isCollectionEmpty(getHelper(BaseRecommendActivity.this).adapter.getData()) && !CommonUtils.isCollectionEmpty(resource.data.content_list)) {
                        // Trace group 59333 marks the in-page grid case; the else branch uses
                        // 59311 for the entry-only case.
                        TraceEvent.TraceEventBuilder event = CommonUtils.newEventWithGroup(59333);
                        event.addParam("location", getTypeLabel(BaseRecommendActivity.this.type));
                        GeneratedOutlineSupport.u(event, "itemVal", resource.data.title);
                        ContentPage data = resource.data;
                        binding.listRecommendHintTitle.setVisibility(View.VISIBLE);
                        binding.listRecommendHintTitle.setText(data.title);
                        binding.commonRecommendList.setVisibility(View.VISIBLE);
                        // A new adapter is created each time this branch runs and replaces the
                        // grid's adapter, so items from an earlier page are not carried over.
                        BaseQuickAdapter<ContentPage.ContentItem, BaseViewHolder> adapter = new RecommendAdapter();
                        // dp24 holds 20 dp in landscape and 16 dp in portrait, converted to
                        // pixels; the second spacing is 20 dp in both orientations.
                        int dp24  = CommonUtils.dpToPx(ContextUtils.isLandscape()?20:16);
                        int spaceInPx = CommonUtils.dpToPx(20);
                        final GridSpacingItemDecoration itemDecoration =
                                new GridSpacingItemDecoration(dp24, spaceInPx);

                        // Any earlier spacing decoration is removed first, so the list keeps
                        // exactly one spacing decoration each time this branch runs.
                        for (int i = binding.commonRecommendList.getItemDecorationCount() - 1; i >= 0; i--) {
                            if (binding.commonRecommendList.getItemDecorationAt(i) instanceof GridSpacingItemDecoration) {
                                binding.commonRecommendList.removeItemDecorationAt(i);
                            }
                        }
                        binding.commonRecommendList.addItemDecoration(itemDecoration);

                        // Landscape gives 6 columns on special screens and 4 otherwise; portrait
                        // gives 2. A positive listConfig.preloadItemCount overrides these, for example 3
                        // stays 3.
                        int defSpanCount = ContextUtils.isLandscape() ? (CommonUtils.isSpecialScreen() ? 6 : 4) : 2;
                        int spanCount = listConfig.preloadItemCount > 0 ? listConfig.preloadItemCount : defSpanCount;
                        binding.commonRecommendList.setLayoutManager(new GridLayoutManager(BaseRecommendActivity.this, spanCount));
                        // Tells RecyclerView that changes to the adapter's contents do not change
                        // the list's own size.
                        binding.commonRecommendList.setHasFixedSize(true);
                        binding.commonRecommendList.setAdapter(adapter);
                        // Tapping an item is handled by RecommendItemClickListener, which is given
                        // this activity and the whole page.
                        adapter.setOnItemClickListener(new RecommendItemClickListener(BaseRecommendActivity.this, data));
                        adapter.addData(data.content_list);
                    } else {
                        TraceEvent.TraceEventBuilder event = CommonUtils.newEventWithGroup(59311);
                        event.addParam("location", getTypeLabel(BaseRecommendActivity.this.type));
                        GeneratedOutlineSupport.u(event, "itemVal", resource.data.title);
                        binding.listRecommendTitle.setVisibility(View.VISIBLE);
                        // A trailing " >" is added to the title, so a page titled "Picks" shows as
                        // "Picks >".
                        binding.listRecommendTitle.setText(String.format("%s >", resource.data.title));
                        // Here this is the Helper observer, not the activity, and the listener
                        // also gets the full resource.
                        binding.listRecommendTitle.setOnClickListener(new RecommendCardClickListener(this,
                                resource));
                    }
                }
            }
        });
    }

    /**
     * The entry observer of loadRecommend; the recommend entrance reads the activity from it.
     */
    public abstract class Helper implements Observer<Resource<ContentPage>> {
        public final BaseRecommendActivity activity = BaseRecommendActivity.this;
    }

    /**
     * Maps the stored type to a tracking key: 2 gives subscribe_rec, 3 gives bought_rec, 1 gives
     * play_history_rec, and anything else gives an empty string.
     */
    public String getTypeKey() {
        if (type == 2) {
            return "subscribe_rec";
        } else if (type == 3) {
            return "bought_rec";
        } else if (type == 1) {
            return "play_history_rec";
        }
        return "";
    }

    /**
     * Static, so RecommendActivity can label its own trace events from its type; it uses the same
     * 1, 2, 3 mapping, with an empty string otherwise.
     */
    public static String getTypeLabel(int type) {
        if (type == 2) {
            return "收藏";
        } else if (type == 3) {
            return "已购";
        } else if (type == 1) {
            return "历史";
        }
        return "";
    }

    /**
     * Returns the list binding whose adapter data decides, in loadRecommend, whether the grid or
     * only the entry title is shown.
     */
    public static EmptyStateBinder getHelper(BaseRecommendActivity activity) {
        return activity.listBinding;
    }
}
