/*
 * Applies each page of rank results to NewRankListActivity. On the first page, an empty result
 * hides the list and inflates the empty-state stub instead. Otherwise the page's rows are appended
 * to the adapter and the load-more footer is marked complete or ended, and the bar with the
 * current user's own rank is filled or hidden. Losing the network sends the user to
 * NetDisconnectActivity and closes the list screen. Paging relies on activity.pageIndex, which
 * this class advances only after rows are added.
 */
package app.ranklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.rank.NewRankListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding2.ProfileLayoutBinding;
import app.context.ContextUtils;
import app.history.data.RankPage;
import app.image.ImageLoader;
import app.ui.state.LoadMoreStateObserver;
import app.util.CommonUtils;

import java.text.MessageFormat;

public class RankListDataObserver extends LoadMoreStateObserver<Resource<RankPage>> {
    public final NewRankListActivity activity;

    public RankListDataObserver(NewRankListActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View stateView, int recyclerTopMagin) {
        super(recyclerView, adapter, stateView, recyclerTopMagin);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        // Supplies the activity's header view as the state view.
        return NewRankListActivity.getHeaderView(activity);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        // Finishing after starting NetDisconnectActivity leaves that screen in place of the list
        // rather than stacked over it.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<RankPage> resource) {
        // Only the first page can show the empty state; an empty later page falls through and just
        // ends load-more.
        if (NewRankListActivity.getPageNum(activity) == 1) {
            if (NewRankListActivity.isRankListEmpty(activity, resource)) {
                activity.listBinding.recyclerView.setVisibility(View.INVISIBLE);
                CommonUtils.inflateViewStub(((ProfileLayoutBinding) activity.binding).stubOne, false);
                return;
            } else if (CommonUtils.isCollectionEmpty(resource.data.getRank_list().getList())) {
                activity.listBinding.recyclerView.setVisibility(View.INVISIBLE);
                CommonUtils.inflateViewStub(((ProfileLayoutBinding) activity.binding).stubOne, false);
                return;
            }
        }
        ((ProfileLayoutBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
        ((ProfileLayoutBinding) activity.binding).divider.setVisibility(View.INVISIBLE);
        // An empty result ends load-more and skips everything below, so the user rank bar keeps
        // whatever state an earlier page left.
        if (NewRankListActivity.isRankListEmpty(activity, resource)) {
            activity.listBinding.adapter.loadMoreEnd();
        } else {
            if (CommonUtils.isCollectionEmpty(resource.data.getRank_list().getList())) {
                activity.listBinding.adapter.loadMoreEnd();
            } else {
                activity.listBinding.adapter.addData(resource.data.getRank_list().getList());
                activity.listBinding.adapter.loadMoreComplete();
                // Advanced only when rows were added, so a page that ends load-more is not
                // counted.
                activity.pageIndex++;
            }
            boolean landscape = ContextUtils.isLandscape();
            // In portrait the container's background is cleared; in landscape it is kept.
            if (!landscape) {
                ((ProfileLayoutBinding) activity.binding).frameContainer.setBackground(null);
            }
            // The list's total count is passed to getUserRanking along with the user's own rank
            // data.
            int total = resource.data.getRank_list().getTotal_count();
            RankPage.UserRank rank = resource.data.getUser_rank();

            // Without user_rank, the bottom bar with the user's own rank is hidden; with it, the
            // bar is shown and filled, and recyclerView is made visible.
            if (rank != null) {
                ((ProfileLayoutBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
                ((ProfileLayoutBinding) activity.binding).rootLayout.setVisibility(View.VISIBLE);
                ((ProfileLayoutBinding) activity.binding).secondText.setText(rank.getUserRanking(total));
                ((ProfileLayoutBinding) activity.binding).titleText.setText(rank.getNick_name());
                ((ProfileLayoutBinding) activity.binding).firstText.setText(MessageFormat.format(activity.getString(R.string.string_rank_level), rank.getLevel()));
                ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(activity, rank.getLogo_pic(), ((ProfileLayoutBinding) activity.binding).avatarImage);
                ((ProfileLayoutBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
            } else {
                ((ProfileLayoutBinding) activity.binding).rootLayout.setVisibility(View.GONE);
            }
        }
    }
}
