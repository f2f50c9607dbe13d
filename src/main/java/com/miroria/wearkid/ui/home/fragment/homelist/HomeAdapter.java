/*
 * Binds each home-list item to a layout chosen by the item's integer type, which the constructor
 * maps to layout resources. convert casts the item to the entity class for its type and fills the
 * holder: a character animation or the banner header (voice search, carousel, playing card,
 * pop-view position), a title row, a single cover, a grid of up to six cards, an empty cover, and
 * a scrolling text strip. All rows share the presenter fields, so cached animations, the
 * playing-card holder and the recorded pop location persist between binds. getItemView can return
 * a pre-inflated view for the type-1 layout, and onViewRecycled releases images through the
 * presenters.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.album.play.AnimationDrawableManager;
import app.context.ContextUtils;
import app.context.FeatureFlags;
import app.context.SpUtils;
import app.databinding2.CDPlayerBinding;
import app.history.data.XiaoyaAction;
import app.home.list.PlayingCardHolder;
import app.home.banner.binding.AlbumTagPresenter;
import app.home.banner.binding.AnimatedBannerPresenter;
import app.home.banner.binding.BannerClickHandler;
import app.home.banner.binding.BannerImageLoader;
import app.home.banner.binding.CardImagePresenter;
import app.home.banner.binding.CoverImagePresenter;
import app.home.banner.binding.GuideLocationRecorder;
import app.home.banner.binding.HomeEventReporter;
import app.home.banner.binding.PosterImagePresenter;
import app.home.banner.binding.TextPresenter;
import app.home.banner.binding.VerticalTextClickListener;
import app.home.banner.binding.VerticalTextPresenter;
import app.home.banner.model.BannerListEntity;
import app.home.banner.model.CardData;
import app.home.banner.model.EmptyEntity;
import app.home.banner.model.HeaderEntity;
import app.home.banner.model.ItemEntity;
import app.home.banner.model.ListEntity;
import app.home.banner.model.MultiBannerEntity;
import app.home.banner.model.SingleEntity;
import app.home.banner.model.TextEntity;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.playback.PlayerFlags;
import app.ui.inflate.AsyncInflateManager;
import app.util.CommonUtils;
import app.util.trace.TraceEvent;


import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.autovertical.AutoVerticalTextview;

import common.outline.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Item types 1 to 7 each have a branch in convert; any other itemType falls to the default branch
 * and binds nothing.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter{

	/**
	 * Shared by every carousel: it is passed to both the page loader and the click handler the
	 * banner gets on its first bind.
	 */
	public final HomeEventReporter bannerHelper = new HomeEventReporter();
	/**
	 * Holds the blink and wave drawables across binds, so each animation is built once and then
	 * reattached to whichever view is bound.
	 */
	public final AnimatedBannerPresenter xiaoyaAnim = new AnimatedBannerPresenter();
	/**
	 * Holds the single playing-card holder and the pop view's screen position; the position counts
	 * as unknown while both entries are 0 or less.
	 */
	public final GuideLocationRecorder popHelper = new GuideLocationRecorder();
    public final TextPresenter titleHolder = new TextPresenter();
    public final CardImagePresenter emptyHolder = new CardImagePresenter();
    /**
     * Used here only to release the single-card image when a holder is recycled.
     */
    public final PosterImagePresenter imageHolder = new PosterImagePresenter();
    /**
     * Fills the grid slots in convert and releases grid images in onViewRecycled.
     */
    public final AlbumTagPresenter gridHolder = new AlbumTagPresenter();
    public final CoverImagePresenter coverHolder = new CoverImagePresenter();
    /**
     * Its entity and text view are overwritten on each type-7 bind, so it always refers to the
     * most recently bound strip.
     */
    public final VerticalTextPresenter verticalTextHolder = new VerticalTextPresenter();

    /**
     * Registers the layout resource for each item type; BaseMultiItemQuickAdapter inflates that
     * layout when a holder of that type is created.
     */
    public HomeAdapter(List<ItemEntity> itemEntityList) {
        super(itemEntityList);

        addItemType(1, 2131493027);
        addItemType(3, 2131493031);
        addItemType(2, 2131493028);
        addItemType(4, 2131493034);
        // The span count is read once, when the adapter is built: a count of 6 selects the first
        // grid layout and any other count the second, and a later change of span count does not
        // switch layouts.
        addItemType(5, CommonUtils.getGridSpanCount() == 6 ?
                2131493033 : 2131493032);
        addItemType(6, 2131493030);
        addItemType(7, 2131493035);
    }

    @Override
    public void convert(BaseViewHolder helper, Object itemEntity) {
        switch (((ItemEntity) itemEntity).itemType) {
            case 1: {
                BannerListEntity bannerEntity = (BannerListEntity) itemEntity;
                XiaoyaAction extra = bannerEntity.extra;
                // When an action is present, only the animation is bound; the break at the end of
                // this block skips voice search, the carousel, the playing card and location
                // tracking.
                if(null != extra){
                    helper.addOnClickListener(2131296799);
                    ImageView xiaoyaView = (ImageView) helper.getView(2131296799);
                    int xiaoyaAction = extra.getXiaoyaAction();
                    AnimationDrawable drawable;
                    // reuse the cached animation of the action, creating it on first use
                    if (xiaoyaAction == 1) {
                        CommonUtils.log("BindingModel", "xiaoya blink");
                        AnimationDrawable blinkDrawable = xiaoyaAnim.blinkDrawable;
                        if (blinkDrawable == null) {
                            xiaoyaAnim.blinkDrawable = AnimationDrawableManager.Holder.INSTANCE.setBackgroundFrame(xiaoyaView, 1);
                        } else {
                            xiaoyaView.setBackground(blinkDrawable);
                            // Reading the background back caches whatever drawable the view now
                            // holds.
                            xiaoyaAnim.blinkDrawable = (AnimationDrawable) xiaoyaView.getBackground();
                        }
                        drawable = xiaoyaAnim.blinkDrawable;
                    } else if (xiaoyaAction == 3) {
                        CommonUtils.log("BindingModel", "xiaoya wave");
                        AnimationDrawable waveDrawable = xiaoyaAnim.waveDrawable;
                        if (waveDrawable == null) {
                            xiaoyaAnim.waveDrawable = AnimationDrawableManager.Holder.INSTANCE.setBackgroundFrame(xiaoyaView, 2);
                        } else {
                            xiaoyaView.setBackground(waveDrawable);
                            xiaoyaAnim.waveDrawable = (AnimationDrawable) xiaoyaView.getBackground();
                        }
                        drawable = xiaoyaAnim.waveDrawable;
                    } else {
                        drawable = null;
                    }
                    // AnimationDrawable.start() does nothing while the animation is running, so
                    // stopping first restarts it from the first frame.
                    if (drawable != null) {
                        drawable.stop();
                        drawable.start();
                    }
                    break;
                }

                boolean showVoiceSearch;
                // Holding the class lock while checking and setting running keeps two binds from
                // both loading the preference.
                synchronized (PlayerFlags.class) {
                    CommonUtils.log("OsBusiness", "showVoiceSearch: true");
                    // the visibility flag is read from preferences only once
                    if (!PlayerFlags.running) {
                        SpUtils osConfig = SpUtils.getInstance("os_config");
                        // The current in-memory value is the default when the key has never been
                        // stored.
                        PlayerFlags.enabled = osConfig.preferences.getBoolean("os_visibility", PlayerFlags.enabled);
                        PlayerFlags.running = true;
                        CommonUtils.log("OsBusiness", "isVisibility: load form sp");
                    }
                    CommonUtils.log("OsBusiness", "isVisibility: " + PlayerFlags.enabled);
                    showVoiceSearch = PlayerFlags.enabled;
                }
                // The voice-search view is shown or made invisible according to the flag, but it
                // gets a click listener either way, as does the other view.
                helper.setVisible(2131296722, showVoiceSearch).addOnClickListener(2131296722).addOnClickListener(2131296721);
                helper.addOnClickListener(2131296680);
                if (CommonUtils.isCollectionEmpty(bannerEntity.items)) {
                    CommonUtils.log("BindingModel", "banner list is empty");
                } else {
                    BGABanner banner = (BGABanner) helper.getView(2131296622);
                    // The page adapter and click delegate are attached only on the first bind of
                    // this banner view and reused afterwards.
                    if (banner.getAdapter() == null) {
                        banner.setAdapter(new BannerImageLoader(bannerHelper, helper, mContext));
                        banner.setDelegate(new BannerClickHandler(bannerHelper, mContext));
                    }
                    // Auto play is on only with two or more items, so a single banner stays still.
                    banner.setAutoPlayAble(bannerEntity.items.size() > 1);
                    List<BannerListEntity.BannerItem> banners = bannerEntity.items;
                    // inflate one page per banner, plus spare pages for short lists
                    banner.mViews = new ArrayList<>();
                    ArrayList<String> tips;
                    if (banners == null) {
                        banners = new ArrayList<>();
                        tips = new ArrayList<>();
                    } else {
                        tips = null;
                    }
                    for (int index = 0; index < banners.size(); index++) {
                        banner.mViews.add(View.inflate(banner.getContext(), 2131493042, null));
                    }
                    // With auto play and fewer than 3 pages, mHackyViews gets a copy plus spare
                    // pages. For example, 1 page becomes 3, 2 pages become 3, and 0 pages become
                    // 1.
                    if (banner.mAutoPlayAble && banner.mViews.size() < 3) {
                        ArrayList extraViews = new ArrayList<>(banner.mViews);
                        banner.mHackyViews = extraViews;
                        extraViews.add(View.inflate(banner.getContext(), 2131493042, null));
                        if (banner.mHackyViews.size() == 2) {
                            banner.mHackyViews.add(View.inflate(banner.getContext(), 2131493042, null));
                        }
                    }
                    // Pages and items go to setData together; tips is null whenever an item list
                    // exists.
                    banner.setData(banner.mViews, banners, tips);
                    // A tracking event is sent each time a non-empty carousel is bound.
                    CommonUtils.sendEvent(52947);
                }

                helper.addOnClickListener(2131296331);
                PlayingCardHolder playingCard = popHelper.playingCard;
                // The holder is created from the first bound view's data binding and reused
                // afterwards; if that binding is not a CDPlayerBinding, nothing is bound and
                // creation is tried again on the next bind.
                if (playingCard == null) {
                    ViewDataBinding binding = androidx.databinding.DataBindingUtil.bind(helper.getView(2131296331));
                    if (binding instanceof CDPlayerBinding) {
                        popHelper.playingCard = new PlayingCardHolder((CDPlayerBinding) binding);
                        popHelper.playingCard.bind(mContext);
                    }
                } else {
                    playingCard.bind(mContext);
                }
                int[] location = popHelper.location;
                // getLocationOnScreen writes into the shared array, so once it reports a positive
                // coordinate, later binds skip this measurement.
                if (location[0] <= 0 && location[1] <= 0) {
                    // record the pop view's screen position once it is laid out
                    View popView = helper.getView(2131296331);
                    popView.getLocationOnScreen(popHelper.location);
                    SpUtils popSp = SpUtils.getInstance("pop_location");
                    int savedX = popSp.preferences.getInt("locationX", -1);
                    int savedY = popSp.preferences.getInt("locationY", -1);
                    // A stored position counts only when both values are 0 or more; the -1
                    // defaults mark a missing key.
                    boolean notSaved = !(savedX >= 0 && savedY >= 0);
                    // If the view still reports no position (for example 0,0 before layout) and
                    // nothing is stored, retryLocation runs 1.5 seconds later with the stored
                    // values.
                    if (popHelper.location[0] <= 0 && popHelper.location[1] <= 0) {
                        if (notSaved) {
                            popView.postDelayed(() -> popHelper.retryLocation(popView, savedX, savedY, popSp), 1500L);
                        }
                    } else {
                        // A stored coordinate of 0 or less never counts as changed. For example,
                        // stored (120, 300) and measured (120, 340) differ in y, so both values
                        // are rewritten.
                        boolean changed = savedX > 0 && popHelper.location[0] != savedX
                                || savedY > 0 && popHelper.location[1] != savedY;
                        if (notSaved || changed) {
                            CommonUtils.log("BindingModel", "update pop locationX =", popHelper.location[0], ", locationY =", popHelper.location[1]);
                            int locationX = popHelper.location[0];
                            // Each coordinate is saved by its own asynchronous apply().
                            popSp.preferences.edit().putInt("locationX", locationX).apply();
                            int locationY = popHelper.location[1];
                            popSp.preferences.edit().putInt("locationY", locationY).apply();
                        }
                    }
                    CommonUtils.log("BindingModel", "pop locationX =", popHelper.location[0], ", locationY =", popHelper.location[1]);
                }
                break;
            }
            case 2: {
                TextEntity textEntity = (TextEntity) itemEntity;
                // An empty text leaves the whole row unbound, so a reused holder keeps the text it
                // showed before.
                if (!TextUtils.isEmpty(textEntity.text)) {
                    helper.setText(2131296797, textEntity.text);
                    // setGone shows the view when passed true, so this view is gone only when
                    // compact mode is on and the row sits at adapter position 1.
                    helper.setGone(2131297110, !(FeatureFlags.compactMode && helper.getAdapterPosition() == 1));
                    TextView moreView = (TextView) helper.getView(2131296745);
                    // The name view is shown only when a name is set, but it gets a click listener
                    // even when gone.
                    if (!TextUtils.isEmpty(textEntity.name)) {
                        moreView.setVisibility(View.VISIBLE);
                        moreView.setText(textEntity.name);
                    } else {
                        moreView.setVisibility(View.GONE);
                    }
                    helper.addOnClickListener(2131296745);
                }
                break;
            }
            case 3: {
                HeaderEntity headerEntity = (HeaderEntity) itemEntity;
                // header items carry no list that could be shown
                if (!CommonUtils.isCollectionEmpty(null)) {
                    throw new NullPointerException();
                }
                break;
            }
            case 4: {
                SingleEntity singleEntity = (SingleEntity) itemEntity;
                CardData data = singleEntity.card;
                // With no card, neither the image nor its click listener is set.
                if (data != null) {
                    String coverUrl = data.imageUrl;
                    ImageLoaderApi imageLoader = ImageLoader.getInstance();
                    ImageView imageView = (ImageView) helper.getView(2131296739);
                    int defaultType = ImageLoader.DEFAULT_RADIUS;
                    ((ImageLoader) imageLoader).loadRoundImage(mContext, coverUrl, imageView, defaultType, 2131230906);
                    helper.addOnClickListener(2131296739);
                }
                break;
            }
            case 5: {
                ListEntity listEntity = (ListEntity) itemEntity;
                List<CardData> dataList = listEntity.rows;
                // List positions 0 to 5 fill six slots, each a pair of views. For example, a
                // 3-item list shows slots 1 to 3 and hides slots 4 to 6 wherever the layout has
                // them.
                if (!CommonUtils.isCollectionEmpty(dataList)) {
                    CardData leftData;
                    if (dataList.size() >= 1) {
                        leftData = dataList.get(0);
                        Log.d("BindingModel", StringUtils.newBuilder("bind: leftGridData = ").append(leftData.title).toString());
                        helper.setVisible(2131296731, true);
                        helper.setVisible(2131296730, true);
                        gridHolder.bindGrid(mContext, helper, 2131296731, 2131296730, leftData);
                    } else {
                        if (helper.getView(2131296731) != null) {
                            helper.setVisible(2131296731, false);
                            helper.setVisible(2131296730, false);
                        }
                        leftData = null;
                    }
                    CardData rightData;
                    if (dataList.size() >= 2) {
                        rightData = dataList.get(1);
                        helper.setVisible(2131296773, true);
                        helper.setVisible(2131296772, true);
                        Log.d("BindingModel", "bind: rightGridData = " + rightData.title);
                        gridHolder.bindGrid(mContext, helper, 2131296773, 2131296772, rightData);
                    } else {
                        if (helper.getView(2131296773) != null) {
                            helper.setVisible(2131296773, false);
                            helper.setVisible(2131296772, false);
                        }
                        rightData = null;
                    }
                    // Slots 3 to 6 are looked up before use, so a layout without them is bound
                    // only up to the slots it has.
                    if (dataList.size() >= 3 && helper.getView(2131296657) != null) {
                        helper.setVisible(2131296657, true);
                        helper.setVisible(2131296652, true);
                        gridHolder.bindGrid(mContext, helper, 2131296657, 2131296652, dataList.get(2));
                    } else if (helper.getView(2131296657) != null) {
                        helper.setVisible(2131296657, false);
                        helper.setVisible(2131296652, false);
                    }
                    if (dataList.size() >= 4 && helper.getView(2131296658) != null) {
                        CardData gridData = dataList.get(3);
                        helper.setVisible(2131296658, true);
                        helper.setVisible(2131296653, true);
                        gridHolder.bindGrid(mContext, helper, 2131296658, 2131296653, gridData);
                    } else if (helper.getView(2131296658) != null) {
                        helper.setVisible(2131296658, false);
                        helper.setVisible(2131296653, false);
                    }
                    if (dataList.size() >= 5 && helper.getView(2131296659) != null) {
                        CardData gridData = dataList.get(4);
                        helper.setVisible(2131296659, true);
                        helper.setVisible(2131296654, true);
                        gridHolder.bindGrid(mContext, helper, 2131296659, 2131296654, gridData);
                    } else if (helper.getView(2131296659) != null) {
                        helper.setVisible(2131296659, false);
                        helper.setVisible(2131296654, false);
                    }
                    if (dataList.size() >= 6 && helper.getView(2131296660) != null) {
                        CardData gridData = dataList.get(5);
                        helper.setVisible(2131296660, true);
                        helper.setVisible(2131296655, true);
                        gridHolder.bindGrid(mContext, helper, 2131296660, 2131296655, gridData);
                    } else if (helper.getView(2131296660) != null) {
                        helper.setVisible(2131296660, false);
                        helper.setVisible(2131296655, false);
                    }
                    Log.d("Cxx",
                            StringUtils.newBuilder("leftGridData:").append(leftData != null ? Boolean.valueOf(leftData.flag) : null)
                            .toString());
                    Log.d("Cxx",
                            new StringBuilder().append("rightGridData:")
                            .append(rightData != null ? Boolean.valueOf(rightData.flag) : null).toString());
                    // Trace parameters with the album name and ID are added only for the first two
                    // cards, and only when their flag is true.
                    if (leftData != null && leftData.flag) {
                        TraceEvent.TraceEventBuilder traceBuilder = CommonUtils.newEventWithGroup(55698);
                        traceBuilder.addParam("albumName", leftData.title);
                        StringUtils.putParam(traceBuilder, "albumId", leftData.albumId);
                    }
                    if (rightData != null && rightData.flag) {
                        TraceEvent.TraceEventBuilder traceBuilder = CommonUtils.newEventWithGroup(55698);
                        traceBuilder.addParam("albumName", rightData.title);
                        StringUtils.putParam(traceBuilder, "albumId", rightData.albumId);
                    }
                }
                break;
            }
            case 6: {
                // The entity's fields are not read: the cover is loaded with a null URL, the
                // default radius and the same drawable resource as the single-card row.
                EmptyEntity emptyEntity = (EmptyEntity) itemEntity;
                ImageLoaderApi imageLoader = ImageLoader.getInstance();
                ImageView coverView = (ImageView) helper.getView(2131296676);
                int defaultType = ImageLoader.DEFAULT_RADIUS;
                ((ImageLoader) imageLoader).loadRoundImage(mContext, null, coverView, defaultType, 2131230906);
                helper.addOnClickListener(2131296676);
                break;
            }
            case 7: {
                MultiBannerEntity multiBannerEntity = (MultiBannerEntity) itemEntity;
                // The shared presenter points at this row's entity before the list is checked, so
                // it tracks this row even when the row has no banners.
                verticalTextHolder.entity = multiBannerEntity;
                helper.addOnClickListener(2131296938);
                // With no banners, the text view keeps its earlier list and its companion view
                // keeps its earlier visibility.
                if (!CommonUtils.isCollectionEmpty(multiBannerEntity.banners)) {
                    verticalTextHolder.textView = (AutoVerticalTextview) helper.getView(2131296746);
                    verticalTextHolder.textView.setTextList(multiBannerEntity.banners);
                    verticalTextHolder.textView.setItemSelectListener(new VerticalTextClickListener(verticalTextHolder, multiBannerEntity, helper));
                    helper.setVisible(2131296748, true);
                    // The view gets its list and item listener before it is made visible and
                    // starts scrolling.
                    verticalTextHolder.textView.startScroll();
                }
                break;
            }
            default:
            	break;
        }
    }

    @Override
    public View getItemView(int layoutResId, ViewGroup parent) {
        if (layoutResId == 2131493027){
            View view = AsyncInflateManager.getInstance().getInflatedView(1);
            if(null != view){
                return view;
            }
        }

        return super.getItemView(layoutResId, parent);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        super.onViewRecycled(holder);
        // release the images held by the item views
        emptyHolder.recycle(mContext, (ImageView) holder.getView(2131296735));
        emptyHolder.recycle(mContext, (ImageView) holder.getView(2131296777));
        emptyHolder.recycle(mContext, (ImageView) holder.getView(2131296697));
        emptyHolder.recycle(mContext, (ImageView) holder.getView(2131296698));
        imageHolder.recycle(mContext, (ImageView) holder.getView(2131296739));
        gridHolder.recycle(mContext, (ImageView) holder.getView(2131296730));
        gridHolder.recycle(mContext, (ImageView) holder.getView(2131296772));
        gridHolder.recycle(mContext, (ImageView) holder.getView(2131296652));
        gridHolder.recycle(mContext, (ImageView) holder.getView(2131296653));
        coverHolder.recycle(mContext, (ImageView) holder.getView(2131296676));
    }
}
