/*
 * Binds the home screen's top banner row: a voice-search icon, an album status panel, a character
 * animation view and an image carousel. The voice-search visibility is read from preferences once
 * and cached in OsBusinessState. convert first wires one shared click listener to the three
 * tappable views. It then either restarts the character animation, when the item carries
 * XiaoyaInfo, or refreshes the album status and the carousel. Last, it stores the album status
 * panel's screen position in preferences. Carousel taps go through doJumpLinkType, which checks
 * the network, sends tracking events and opens a screen chosen by the banner's link type.
 */
package com.miroria.wearkid.ui.home.adapter.item.banner;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.home.adapter.base.MultipleViewHolder;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.common.base.support.util.AppUtils;
import app.client.main.business.OsBusinessState;
import app.image.ImageLoader;
import app.client.main.core.net.api.model.HomeModel;
import app.client.main.core.net.api.model.XiaoyaInfo;
import app.client.main.databinding.ItemBannerBinding;
import app.client.main.ui.home.adapter.HomeItemChildClickListener;
import app.client.main.ui.home.adapter.item.banner.AlbumStatusUpdater;
import app.client.main.ui.home.adapter.item.banner.BannerHomeItem;
import app.context.ContextUtils;
import app.context.SpUtils;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends MultipleViewHolder<BannerHomeItem> {

    public static final String TAG = "BannerViewHolder";

    public ItemBannerBinding mBinding;

    public AlbumStatusUpdater mAlbumStatusUpdater;

    public HomeItemChildClickListener mOnHomeItemChildClickListener;

    /**
     * Screen x and y of the album status panel; both at or below zero means it has not been
     * measured yet.
     */
    public int[] mPopLocation = new int[2];

    public BannerViewHolder(View view) {
        super(view);

        mBinding = DataBindingUtil.bind(view);
    }

    @Override
    public void convert(Context context, BaseMultiItemQuickAdapter adapter, BannerHomeItem item) {
        // 语音交互入口是否显示
        int visibility;
        // The class lock keeps the loaded check and the flag writes together, so threads that lock
        // here read the preference at most once; later binds reuse the cached flag.
        synchronized (OsBusinessState.class) {
            AppUtils.logDebug("OsBusiness", "showVoiceSearch: true");
            // 首次读取时从本地配置加载显示状态
            if (!OsBusinessState.loaded) {
                SpUtils preferenceStore = SpUtils.getInstance("os_config");
                // The flag's current value is the fallback when the key has never been saved.
                OsBusinessState.visible = preferenceStore.preferences.getBoolean("os_visibility",
                        OsBusinessState.visible);
                OsBusinessState.loaded = true;
                AppUtils.logDebug("OsBusiness", "isVisibility: load form sp");
            }
            AppUtils.logDebug("OsBusiness", "isVisibility: " + OsBusinessState.visible);
            // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
            visibility = OsBusinessState.visible ? View.VISIBLE : View.INVISIBLE;
        }
        mBinding.ivVoiceSearch.setVisibility(visibility);

        //  点击事件
        onClickListeners(adapter);

        // An item with XiaoyaInfo only updates the animation; the album status and carousel keep
        // whatever they last showed.
        if (item.xiaoyaInfo != null) {
            updateXiaoyaAction(item.xiaoyaInfo);
        } else {
            updateAlbumStatus(context);
            updateBannerList(context, item.bannerItems);
        }

        getAlbumStatusPopLocation();
    }

    /**
     * Measures the album status panel and saves its position under "pop_location". For example,
     * with nothing saved (-1, -1) and a measurement of (40, 120), the method saves (40, 120). With
     * (40, 120) saved and a new reading of (40, 130), it saves the new position.
     */
    private void getAlbumStatusPopLocation() {
        // 坐标已获取时不再重新获取
        if (!isPopLocationInvalid()) {
            return;
        }

        mBinding.layoutAlbumStatus.albumStatus.getLocationOnScreen(mPopLocation);

        SpUtils preferenceStore = SpUtils.getInstance("pop_location");

        int locationX = preferenceStore.preferences.getInt("locationX", -1);
        int locationY = preferenceStore.preferences.getInt("locationY", -1);

        // A view that is not laid out yet reports (0, 0), so nothing is saved and the next bind
        // measures again.
        if (mPopLocation[0] > 0 || mPopLocation[1] > 0) {
            boolean isFirst = locationX < 0 || locationY < 0;
            // A saved coordinate of zero or less never counts as changed; only positive saved
            // values are compared.
            boolean isChanged = (locationX > 0 && mPopLocation[0] != locationX)
                    || (locationY > 0 && mPopLocation[1] != locationY);

            if (isFirst || isChanged) {
                AppUtils.logDebug(TAG, "update pop locationX =", mPopLocation[0],
                        ", locationY =",mPopLocation[1]);

                preferenceStore.preferences.edit().putInt("locationX", mPopLocation[0]).apply();
                preferenceStore.preferences.edit().putInt("locationY", mPopLocation[1]).apply();
            }
        }

        AppUtils.logDebug(TAG, "pop locationX =", mPopLocation[0], ", locationY =",
                mPopLocation[1]);
    }

    private boolean isPopLocationInvalid() {
        return 0 >= mPopLocation[0] && 0 >= mPopLocation[1];
    }

    /**
     * The holder is recycled to other rows, so the one listener's adapter and position are
     * refreshed on every bind instead of being captured once.
     */
    private void onClickListeners(BaseMultiItemQuickAdapter adapter) {
        if (mOnHomeItemChildClickListener == null) {
            mOnHomeItemChildClickListener = new HomeItemChildClickListener(adapter, getAdapterPosition());
        } else {
            mOnHomeItemChildClickListener.adapter = adapter;
            mOnHomeItemChildClickListener.position = getAdapterPosition();
        }
        mBinding.ivVoiceSearch.setOnClickListener(mOnHomeItemChildClickListener);
        mBinding.layoutAlbumStatus.albumStatus.setOnClickListener(mOnHomeItemChildClickListener);
        mBinding.ivXiaoya.setOnClickListener(mOnHomeItemChildClickListener);
    }

    /**
     * A null item does nothing. With no network it opens the disconnected screen, shows a toast
     * and returns before any tracking. Otherwise it sends the trace and analytics events and then
     * routes by link type. A link type other than 2, 4 or 7 is still tracked but opens nothing.
     */
    public final void doJumpLinkType(Context context, HomeModel.BannerData.BannerItem itemData) {
        if (itemData == null) {
            return;
        }
        // 未联网
        if (!AppUtils.isNetworkAvailable(ContextUtils.appContext)) {
            NetDisconnectActivity.start(context);
            ToastUtils.showShortRes(R.string.error_network_connect);
            return;
        }

        traceClickBanner();

        // 友盟埋点
        MobclickAgent.onEvent(context, "home2_banner");
        AppUtils.trackEvent(13915);

        // 2: 专辑列表
        // 4: 主题列表
        // 7: 二维码
        switch (itemData.getLinkType()) {
            case 4:
                BannerSubjectActivity.V(context, itemData.getName(), itemData.getValue());
                break;

            case 7:
                QrCodeActivity.start(context, itemData.getValue(), itemData.getName(), "");
                break;

            case 2:
                BannerAlbumTypeActivity.L(context, itemData.getLinkOriginId());
                break;
        }
    }

    private void updateBannerList(Context context, List<HomeModel.BannerData.BannerItem> bannerItems){
        // A null or empty list leaves the carousel as it was.
        if (AppUtils.isEmpty(bannerItems)) {
            return;
        }

        // The adapter and click delegate are attached only on the first bind; they capture the
        // context passed in at that time.
        if (mBinding.banner.getAdapter() == null) {
            mBinding.banner.setAdapter(new BGABanner.Adapter<ImageView, HomeModel.BannerData.BannerItem>() {

                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, HomeModel.BannerData.BannerItem model,
                              int position) {
                    if (model == null) {
                        AppUtils.logWarning(TAG, "model is null");
                        return;
                    }

                    // Clears the carousel's background once a page has content to fill.
                    mBinding.banner.setBackground(null);

                    ((ImageLoader) ImageLoader.getInstance()).loadBanner(
                            context,
                            model.getImgPath(),
                            itemView,
                            ImageLoader.DEFAULT_SIZE, R.drawable.placeholder_vertical_default, Priority.HIGH);
                }
            });

            mBinding.banner.setDelegate(new BGABanner.Delegate<ImageView, HomeModel.BannerData.BannerItem>() {

                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeModel.BannerData.BannerItem model, int position) {
                    doJumpLinkType(context, model);
                }
            });
        }

        // A single banner does not auto-scroll.
        mBinding.banner.setAutoPlayAble(bannerItems.size() > 1);

        // 按数据条数创建轮播页视图，不足 3 个时额外补充视图
        BGABanner bannerView = mBinding.banner;
        int layoutResId = cn.bingoogolapple.bgabanner.R.layout.bga_banner_item_image;
        // One page view is inflated per banner and replaces the carousel's view list on each bind.
        bannerView.mViews = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            bannerView.mViews.add(View.inflate(bannerView.getContext(), layoutResId, null));
        }
        // When auto-play is on and there are fewer than three pages, a copy of the list is topped
        // up to three views. With two banners, one extra view is added; with one banner, two are
        // added.
        if (bannerView.mAutoPlayAble && bannerView.mViews.size() < 3) {
            bannerView.mHackyViews = new ArrayList<>(bannerView.mViews);
            bannerView.mHackyViews.add(View.inflate(bannerView.getContext(), layoutResId, null));
            if (bannerView.mHackyViews.size() == 2) {
                bannerView.mHackyViews.add(View.inflate(bannerView.getContext(), layoutResId, null));
            }
        }
        bannerView.setData(bannerView.mViews, bannerItems, null);
    }

    /**
     * The updater is built once around the album status layout and asked to refresh on every bind.
     */
    private void updateAlbumStatus(Context context) {
        if (mAlbumStatusUpdater == null) {
            mAlbumStatusUpdater = new AlbumStatusUpdater(mBinding.layoutAlbumStatus);
        }
        mAlbumStatusUpdater.update(context);

    }

    private void updateXiaoyaAction(XiaoyaInfo xiaoyaInfo) {
        // Action 3 sets the wave frames and action 1 the blink frames; any other value keeps the
        // background that is already set.
        switch (xiaoyaInfo.getXiaoyaAction()) {
            case 3:
                AppUtils.logDebug(TAG, "xiaoya wave");
                mBinding.ivXiaoya.setBackgroundResource(R.drawable.xiaoya_wave);
                break;

            case 1:
                AppUtils.logDebug(TAG, "xiaoya blink");
                mBinding.ivXiaoya.setBackgroundResource(R.drawable.xiaoya_blink);
                break;
        }

        AnimationDrawable frameAnim = (AnimationDrawable) mBinding.ivXiaoya.getBackground();
        // Stopping first makes start play again from the first frame, because start has no effect
        // on an animation that is already running.
        frameAnim.stop();
        frameAnim.start();
    }

    private void traceClickBanner() {
        TraceEvent.TraceEventBuilder eventHome = new TraceEvent.TraceEventBuilder(18799);
        eventHome.type = 2;
        eventHome.build().send();
    }
}
