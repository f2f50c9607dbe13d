/*
 * Handles throttled clicks on rank list rows. The row at the clicked position is read from the
 * activity's list adapter, converted to user data JSON and used to open OthersHomePageActivity.
 */
package learn.ui;

import android.view.View;

import app.context.ThrottledChildClickListener;
import app.history.data.UserProfile;
import app.model.ranking.RankingPage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.BaseRankListActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;

public class RankItemClickListener extends ThrottledChildClickListener {

    public final BaseRankListActivity activity;

    public RankItemClickListener(BaseRankListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data must hold RankingUser items at each index; any other element type would
        // fail this cast.
        RankingPage.RankingUser item = (RankingPage.RankingUser) BaseRankListActivity.getListBinding(activity)
                .adapter.getData().get(position);
        OthersHomePageActivity.startWithUserData(activity, UserProfile.createOthersUserDataJson(item));
    }
}
