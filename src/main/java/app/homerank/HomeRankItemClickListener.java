/*
 * Item click handler for the home rank list. It opens either an album page or a special-column
 * page depending on the clicked item's link type, and tags both with the "home_rank" page source.
 */
package app.homerank;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.homerank.HomeRankActivity;

import app.ranking.content.ContentPage;

public class HomeRankItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final HomeRankActivity activity;

    public HomeRankItemClickListener(HomeRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContentPage.ContentItem contentItem = (ContentPage.ContentItem)adapter.getItem(position);
        // A position with no item is ignored.
        if (contentItem == null) {
            return;
        }

        // link type 2: album, 4: special column
        if (contentItem.link_type == 2) {
            BannerAlbumTypeActivity.startWithPageInfo(contentItem.link_value, "home_rank", activity);
        } else if (contentItem.link_type == 4) {
            BannerSubjectActivity.launchWithPageInfo(activity, contentItem.link_name, contentItem.link_value, "home_rank");
        }

    }
}
