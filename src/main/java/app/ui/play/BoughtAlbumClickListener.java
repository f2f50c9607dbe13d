/*
 * Click handler for the player pop-up's bought-album item. It records an analytics event carrying
 * the config item's name, then opens the bought-album screen for the current album. It picks the
 * logged-in or not-logged-in variant of that screen from the session state. The static page
 * location is set before either screen starts, so the launched screen can read where it came from.
 */
package app.ui.play;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.ui.bought.BaseBoughtActivity;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.bought.NotLoginBoughtAlbumActivity;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

import app.analytics.page.PageTracker;
import app.context.ThrottledClickListener;
import app.playback.UserManager;
import app.util.CommonUtils;

import common.StringUtils;

public class BoughtAlbumClickListener extends ThrottledClickListener {

    public final PlayFragment fragment;
    public final Configure.DataDTO.DataPlayVipDTO dto;

    public BoughtAlbumClickListener(PlayFragment fragment, Configure.DataDTO.DataPlayVipDTO dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onThrottledClick(View v) {
        // Event 58861 is the same event the other player pop-up listeners send, so only itemVal
        // tells the items apart.
        StringUtils.putAndUpload(CommonUtils.newEventBuilder(58861), "itemVal", dto.name);
        BaseBoughtActivity.pageLocation = "player_pop";
        // Both branches pass the same album id, source id and constant 209717. fragment.albumInfo
        // must be non-null by click time, or getAlbum_id throws.
        if (UserManager.getInstance().isLoggedIn()) {
            BoughtAlbumActivity.start(fragment.getActivity(), fragment.albumInfo.getAlbum_id(), fragment.albumInfo.getSource_id(), 209717);
        } else {
            // Only the logged-out path joins the page tracker before launching its screen.
            PageTracker.getInstance().joinPage("player", "player_pop");
            NotLoginBoughtAlbumActivity.start(fragment.getActivity(), fragment.albumInfo.getAlbum_id(), fragment.albumInfo.getSource_id(), 209717);
        }
    }
}
