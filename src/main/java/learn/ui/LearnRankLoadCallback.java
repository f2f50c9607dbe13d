/*
 * Handles paged ranking loads for a rank list activity and updates the list, the load-more state
 * and the current user's rank header. On page 1, an empty result hides the empty view and inflates
 * the view stub instead of showing the list. On other pages, a page with items is appended,
 * load-more is completed and the activity's pageIndex moves on, while an empty page ends
 * load-more. The header container is shown only when the response has a user rank.
 */
package learn.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.context.JsonUtils;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.model.ranking.RankingPage;
import app.playback.UserManager;
import app.ranklist.RankHeaderViews;
import app.ui.state.LoadMoreStateObserver;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.learn.BaseRankListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public class LearnRankLoadCallback extends LoadMoreStateObserver<Resource<RankingPage>> {

    public final BaseRankListActivity activity;

    public LearnRankLoadCallback(BaseRankListActivity activity, RecyclerView rootView,
            BaseQuickAdapter adapter, View emptyView, int loadType) {
        super(rootView, adapter, emptyView, loadType);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return BaseRankListActivity.getContentView(activity);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<RankingPage> data) {
        //检查空数据
        if (BaseRankListActivity.getPageIndex(activity) == 1) {
            if (activity.isRankListEmpty(data)) {
                activity.listBinding.emptyView.setVisibility(View.INVISIBLE);
                CommonUtils.inflateViewStub(activity.listBinding.lifecycleOwner, false);
                return;
            }
            RankingPage.RankingList rankList = data.data.getRank_list();
            if (CommonUtils.isCollectionEmpty(rankList.getList())) {
                activity.listBinding.emptyView.setVisibility(View.INVISIBLE);
                CommonUtils.inflateViewStub(activity.listBinding.lifecycleOwner, false);
                return;
            }
        }
        // This point is reached on pages after the first, or on a first page that has items.
        activity.listBinding.recyclerView.setVisibility(View.VISIBLE);
        activity.listBinding.emptyView.setVisibility(View.INVISIBLE);
        //已经没数据，取消load more
        if (activity.isRankListEmpty(data)) {
            activity.listBinding.adapter.loadMoreEnd();
            return;
        }
        RankingPage.RankingList rankList = data.data.getRank_list();
        if (CommonUtils.isCollectionEmpty(rankList.getList())) {
            activity.listBinding.adapter.loadMoreEnd();
        } else {
            //当前分页更新数据
            activity.listBinding.adapter.addData(data.data.getRank_list().getList());
            activity.listBinding.adapter.loadMoreComplete();
            // pageIndex advances only after a page that added items, so the next request asks for
            // the following page.
            activity.pageIndex++;
        }
        RankingPage ranking = data.data;
        RankingPage.RankingUser user = ranking.getUser_rank();
        // The total count is passed to getUserRanking below, so the rank string shown can depend
        // on the list size as well as on the user.
        int total = ranking.getRank_list().getTotal_count();
        //加载用户排名信息
        RankHeaderViews scrollLoader = activity.scrollLoader;
        boolean hasUser = (user != null);
        scrollLoader.container.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        //更新用户排名信息
        if (user != null) {
            String ranking2 = user.getUserRanking(total);
            String nickName = user.getNick_name();
            String victoryCount = String.valueOf(user.getVictory_count());
            String logoPic = user.getLogo_pic();
            scrollLoader.nickNameText.setText(nickName);
            scrollLoader.victoryCountText.setText(victoryCount);
            int rankNumber = JsonUtils.parseInt(ranking2);
            // A rank string that parses to a valid level shows that level's icon and hides the
            // text. Any other value shows the raw string and hides the icon.
            if (CommonUtils.isValidLevel(rankNumber)) {
                scrollLoader.rankText.setVisibility(View.INVISIBLE);
                scrollLoader.rankIcon.setVisibility(View.VISIBLE);
                scrollLoader.rankIcon.setImageResource(CommonUtils.getLevelIconRes(rankNumber));
            } else {
                scrollLoader.rankText.setVisibility(View.VISIBLE);
                scrollLoader.rankIcon.setVisibility(View.GONE);
                scrollLoader.rankText.setText(ranking2);
            }
            ImageLoaderApi imageLoader = ImageLoader.getInstance();
            // The placeholder avatar depends on the logged-in user's sex from UserManager, not on
            // the ranked user's data.
            int sex = UserManager.getInstance().getUserInfo().sex;
            int placeholderId = ImageLoader.getPlaceholderRes(sex);
            ((ImageLoader) imageLoader).loadImage(activity, logoPic, placeholderId, scrollLoader.badge);
        }
    }
}
