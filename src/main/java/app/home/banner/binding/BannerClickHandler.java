/*
 * Handles taps on banner slides. When the network is down it opens the disconnect screen and shows
 * a toast. Otherwise it logs a umeng event, reports the tap through HomeEventReporter and opens a
 * page chosen by the slide's type. Only types 2, 4, 7 and 44 report and navigate; any other type
 * gets just the umeng event. A null slide is ignored entirely.
 */
package app.home.banner.binding;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.webview.WebViewActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.ToastUtils;
import app.home.banner.model.BannerListEntity;
import app.util.CommonUtils;

public class BannerClickHandler implements BGABanner.Delegate<ImageView, BannerListEntity.BannerItem> {
    public final HomeEventReporter presenter;
    public final Context context;

    public BannerClickHandler(HomeEventReporter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerListEntity.BannerItem model, int position) {
        if (model != null) {
            if (!CommonUtils.isNetworkAvailable(context)) {
                NetDisconnectActivity.start(context);
                ToastUtils.showShortRes(R.string.module_home_toast_network_disconnect);
            } else {
                MobclickAgent.onEvent(context, "home2_banner");
                // Report the click and open the target page for the banner type
                if (model.type == 2) {
                    presenter.reportEvent("album", model.albumId);
                    BannerAlbumTypeActivity.startWithPageInfo(model.albumId, "0", context);
                } else if (model.type == 4) {
                    presenter.reportEvent("subject", model.linkUrl);
                    BannerSubjectActivity.launchWithPageInfo(context, model.title, model.linkUrl, "banner");
                } else if (model.type == 7) {
                    presenter.reportEvent("activity", model.title);
                    WebViewActivity.launch(context, model.linkUrl);
                } else if (model.type == 44) {
                    presenter.reportEvent("activity_qrcode", model.title);
                    QrCodeActivity.startWithTrack(context, model.linkUrl, model.title, "", "banner");
                }
            }
        }
    }

}
