/*
 * Routes clicks on child views in the home list by the clicked view's id. Some ids open a screen
 * directly. Some pass the row at the given position to the fragment's handleItemClick or
 * handleWelfareClick with a slot number from 0 to 3. Others resume playback, request audio
 * permission, reset the header, or follow the selected banner's link. Nothing happens once the
 * fragment has no activity. Each row cast assumes the id belongs to a row of the matching entity
 * type, and most branches also record an analytics event.
 */
package app.home.list;

import android.text.TextUtils;
import android.view.View;

import d.e.a.b.d0.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;
import com.miroria.wearkid.ui.homerank.HomeRankActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.task.DailyActivity;
import com.miroria.wearkid.ui.webview.WebViewActivity;

import app.util.CommonUtils;
import app.history.data.XiaoyaAction;
import app.ranking.content.ContentPage;
import app.analytics.page.PageTracker;
import app.databinding2.ListBaseBinding;
import app.home.banner.model.HeaderEntity;
import app.home.banner.model.ListEntity;
import app.home.banner.model.MultiBannerEntity;
import app.home.banner.model.SingleEntity;
import app.home.banner.model.TextEntity;
import app.playback.PlayerBusiness;
import app.context.ContextUtils;
import app.context.IntentUtils;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import outlined.TraceOutline;
import app.player.core.PlayerManager;
import permissions.dispatcher.PermissionUtils;

import java.util.List;

public class HomeItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final BaseHomeListFragment fragment;

    public HomeItemClickListener(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (fragment.getActivity() == null) {
            return;
        }
        int id = view.getId();
        // itemType is only reported by the multi-banner branch. That branch overwrites it for
        // album, subject, login and unknown link types, but link type 24 keeps this default of
        // "activity".
        String itemType = "activity";
        if (id == 2131296331) {
            CommonUtils.sendEvent(52945);
            if (!(fragment.getContext() == null)) {
                PlayerManager playerManager = PlayerManager.getInstance();
                boolean isPlaying = playerManager.isPlaying();
                // The play screen opens when the network is available, or offline when something
                // is already playing or the play type is 10. Otherwise the click only sends the
                // event above.
                if (!fragment.checkNetworkUnavailable() || isPlaying
                        || playerManager.getPlayType() == 10) {
                    // With a current playable, the play screen opens on the album held in the
                    // player's extra. If that extra is null, nothing opens, but the analytics
                    // event is still sent.
                    if (playerManager.getCurrentPlayable() != null) {
                        PlayerExtra playExtra = PlayerManager.getInstance().getPlayExtra();
                        if (playExtra != null) {
                            BasePlayActivity.start(fragment.getContext(), (AlbumInfo) playExtra.data, false);
                        }
                    } else {
                        // With no current playable, the saved play list is loaded back into the
                        // player and started at the last played id before the play screen opens.
                        // An empty saved list only shows a short toast.
                        List<Playable> list = PlayerBusiness.getPlayList();
                        if (!CommonUtils.isCollectionEmpty(list)) {
                            // restore last data
                            playerManager = PlayerManager.getInstance();
                            AlbumInfo albumInfo = PlayerBusiness.getLastPlayAlbum();
                            // The rebuilt extra wraps the last played album, and its data is the
                            // album handed to the play screen below.
                            PlayerExtra playerExtra = new PlayerExtra(albumInfo, "", (byte) 1);
                            playerManager.playWithExtra(list, playerExtra);
                            String lastId = PlayerBusiness.getLastPlayId();
                            // index stays 0 when the last played id is not in the list. For
                            // example, with 5 tracks and no matching id, playback selects the
                            // first track.
                            int index = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals(lastId)) {
                                    index = i;
                                    break;
                                }
                            }
                            // selectIndex runs after playWithExtra so the index applies to the
                            // list that was just loaded.
                            playerManager.selectIndex(index, false);
                            BasePlayActivity.start(fragment.getContext(), (AlbumInfo) playerExtra.data, false);
                        } else {
                            ToastUtils.showShortRes(2131755359);
                        }
                    }
                    MobclickAgent.onEvent(fragment.getContext(), "home_recent_play");
                }
            }
        } else if (id == 2131296652) {
            // The trailing number is passed through to handleItemClick. The four ids for
            // ListEntity rows use 0, 1, 2 and 3.
            BaseHomeListFragment.handleItemClick(fragment, (ListEntity) adapter.getItem(position), 2);
        } else if (id == 2131296653) {
            BaseHomeListFragment.handleItemClick(fragment, (ListEntity) adapter.getItem(position), 3);
        } else if (id == 2131296680) {
            DailyActivity.launchFromFragment(fragment);
        } else if (id == 2131296697) {
            // HeaderEntity rows go to handleWelfareClick with the same 0 to 3 numbering, one
            // number per id.
            BaseHomeListFragment.handleWelfareClick(fragment, (HeaderEntity) adapter.getItem(position), 2);
        } else if (id == 2131296698) {
            BaseHomeListFragment.handleWelfareClick(fragment, (HeaderEntity) adapter.getItem(position), 3);
        } else if (id == 2131296721) {
            CommonUtils.sendEvent(58844);
            HomeRankActivity.start(fragment.getActivity());
        } else if (id == 2131296722) {
            MobclickAgent.onEvent(fragment.getActivity(), "home_os");
            // With the audio permissions granted and the network available, this sends an event
            // and calls checkOsInit. Without the permissions, it only requests them with request
            // code 0.
            if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), Permissions.audioPermissions)) {
                if (!fragment.checkNetworkUnavailable()) {
                    CommonUtils.sendEvent(52946);
                    fragment.checkOsInit();
                }
            } else {
                fragment.requestPermissions(Permissions.audioPermissions, 0);
            }
        } else if (id == 2131296730) {
            BaseHomeListFragment.handleItemClick(fragment, (ListEntity) adapter.getItem(position), 0);
        } else if (id == 2131296735) {
            BaseHomeListFragment.handleWelfareClick(fragment, (HeaderEntity) adapter.getItem(position), 0);
        } else if (id == 2131296739) {
            SingleEntity singleEntity = (SingleEntity) adapter.getItem(position);
            if (singleEntity != null) {
                fragment.openBannerTarget(singleEntity.card);
            }
        } else if (id == 2131296745) {
            Object item = adapter.getItem(position);
            // The text row's size picks the destination: 2 album type, 4 subject, 7 web page, 12
            // category list, 42 a component from the url, 44 QR code page. Any other size, or an
            // unavailable network, does nothing.
            if (!fragment.checkNetworkUnavailable() && item instanceof TextEntity) {
                TextEntity textEntity = (TextEntity) item;
                switch (textEntity.size) {
                    case 2:
                        MobclickAgent.onEvent(fragment.getActivity(), "vip_more");
                        fragment.traceItemClick("album", textEntity.text);
                        BannerAlbumTypeActivity.startWithPageInfo(textEntity.tag, "0", fragment.getActivity());
                        break;
                    case 4:
                        MobclickAgent.onEvent(fragment.getActivity(), "vip_more");
                        fragment.traceItemClick("subject", textEntity.text);
                        BannerSubjectActivity.launch(fragment.getActivity(), textEntity.text, textEntity.url);
                        break;
                    case 7:
                        MobclickAgent.onEvent(fragment.getActivity(), "vip_more");
                        fragment.traceItemClick("activity", textEntity.text);
                        WebViewActivity.launch(fragment.getActivity(), textEntity.url);
                        break;
                    case 12:
                        MobclickAgent.onEvent(fragment.getActivity(), "home_more");
                        fragment.traceItemClick("category", textEntity.text);
                        CategoryListActivity.launch(fragment.getActivity(), textEntity.text, textEntity.tag, "");
                        break;
                    // Size 42 launches the component without any analytics event or item trace.
                    case 42:
                        IntentUtils.launchComponent(fragment.getActivity(), textEntity.url);
                        break;
                    case 44:
                        MobclickAgent.onEvent(fragment.getActivity(), "vip_more");
                        fragment.traceItemClick("activity_qrcode", textEntity.text);
                        QrCodeActivity.start(fragment.getActivity(), textEntity.url, textEntity.text, null);
                        break;
                    default:
                        break;
                }
            }
        } else if (id == 2131296772) {
            BaseHomeListFragment.handleItemClick(fragment, (ListEntity) adapter.getItem(position), 1);
        } else if (id == 2131296777) {
            BaseHomeListFragment.handleWelfareClick(fragment, (HeaderEntity) adapter.getItem(position), 1);
        } else if (id == 2131296799) {
            d_2.j(((HomeListViewModel) fragment.viewModel).refreshTimer);
            // The header is reset at once, and the refresh timer is resumed on a later pass of the
            // list view's message loop.
            fragment.setHeaderData(new XiaoyaAction(1));
            ((ListBaseBinding) fragment.binding).listView.post(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable can run after the fragment has been removed, so the
                    // check stops the timer from resuming for a detached fragment.
                    if (HomeItemClickListener.this.fragment.isAdded()) {
                        ((HomeListViewModel) BaseHomeListFragment.getViewModel(HomeItemClickListener.this.fragment)).resumeRefreshTimer();
                    }
                }
            });
        } else if (id == 2131296938) {
            MultiBannerEntity entity = (MultiBannerEntity) adapter.getItem(position);
            // Because the outer check requires a non-empty banner list, the link always comes from
            // a real banner. For example, with 3 banners, selectedIndex 3 falls back to
            // banners.get(0), while selectedIndex 1 picks the second banner.
            if (entity != null && !CommonUtils.isCollectionEmpty(entity.banners)) {
                // the current banner, or the first one when the index is out of range
                ContentPage.ContentItem link = (CommonUtils.isCollectionEmpty(entity.banners) ? null
                        : entity.selectedIndex >= entity.banners.size() ? entity.banners.get(0)
                        : entity.banners.get(entity.selectedIndex)).source;
                int linkType = link.link_type;
                if (linkType == 2) {
                    BannerAlbumTypeActivity.startWithPageInfo(link.link_value, "home_scroll_rec", fragment.getActivity());
                    itemType = "album";
                } else if (linkType == 4) {
                    BannerSubjectActivity.launchWithPageInfo(fragment.getActivity(), link.link_name, link.link_value, "home_scroll_rec");
                    itemType = "subject";
                } else if (linkType == 24) {
                    QrCodeActivity.startWithTrack(fragment.getActivity(), link.link_value, link.link_name, null, "home_scroll_rec");
                } else if (linkType == 42) {
                    // A component link naming LoginActivity first records a page join from
                    // homepage to login, then launches.
                    if (!TextUtils.isEmpty(link.link_value) && link.link_value.contains("LoginActivity")) {
                        PageTracker.getInstance().joinPage("homepage", "login");
                    }
                    IntentUtils.launchComponent(fragment.getActivity(), link.link_value);
                    itemType = "login";
                } else {
                    itemType = "";
                }
                // Every banner click traces itemType and the link title as itemVal. Unrecognised
                // link types report an empty itemType.
                TraceEvent.TraceEventBuilder event = CommonUtils.newEventBuilder(58843);
                event.addParam("itemType", itemType);
                TraceOutline.putParam(event, "itemVal", link.title);
            }
        }
    }
}
