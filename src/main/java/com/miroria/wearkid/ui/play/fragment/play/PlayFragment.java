/*
 * Runs the control page of the play screen: a cover image that also serves as the play, pause and
 * loading indicator, a title and subtitle that scroll as marquees, a seek bar, and a vipText
 * prompt that offers VIP or album purchase. onRootViewReady wires the click and seek listeners,
 * gets the PlayerManager, and observes the host BasePlayActivity's album LiveData, its view
 * model's purchase state and the user's VIP status, passing this fragment to each listener and
 * observer. checkAndShowVipAnimation picks the prompt from the album's pay type and from the flags
 * and static cache kept here. dispatchKeyEvent maps D-pad keys to track changes and seeking, and
 * onDestroyView tears down the handler messages, receiver, listener and animations.
 */
package com.miroria.wearkid.ui.play.fragment.play;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.umeng.analytics.MobclickAgent;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.common.code.outline.Outlines;
import app.player.core.PlayerListener;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;
import app.databinding.BaseViewModel;
import app.config.ConfigureUtils;
import app.playback.PlayerBusiness;
import app.playback.UserManager;
import app.databinding2.PlayerControlBaseBinding;
import app.context.ContextUtils;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.dialog2.DialogUtils;
import app.dialog2.KeyEventInterceptor;
import app.integral.exchange.NoteExchangeHandler;
import app.album.play.AlbumPlayViewModel;
import app.album.play.PurchaseViewModel;
import app.album.play.CollectSuccessConsumer;
import app.album.play.FavouriteAddMapper;
import app.album.play.FavouriteRemoveMapper;
import app.album.play.ResponseCodeCheckMapper;
import app.album.play.ResponseCodeMapper;
import app.album.play.SubscribeErrorConsumer;
import app.album.play.UnLikeSuccessConsumer;
import app.album.play.UnsubscribeErrorConsumer;
import app.ui.play.AlbumInfoObserver;
import app.ui.play.AlbumListClickListener;
import app.ui.play.BoughtAlbumClickListener;
import app.ui.play.BuyVipClickListener;
import app.ui.play.CollectClickListener;
import app.ui.play.CollectStatusObserver;
import app.ui.play.PlayControlClickListener;
import app.ui.play.PlayIdleHandler;
import app.ui.play.PlaySeekListener;
import app.ui.play.PlayToggleClickListener;
import app.ui.play.PlayerEventListener;
import app.ui.play.PlayerListenerRegistrar;
import app.ui.play.PurchaseStatusObserver;
import app.ui.play.ResourceFlagObserver;
import app.ui.play.SettingClickListener;
import app.ui.play.VipOpenClickListener;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 播放页子页面：控制页
 *      专辑封面、播放控制
 */
public class PlayFragment extends BaseMVVMLazyFragment<PlayerControlBaseBinding, BaseViewModel> implements KeyEventInterceptor {

    public boolean isPaused;
    public PlayerManager player;
    /**
     * Taken from the host's albumInfoLiveData in onRootViewReady. checkAndShowVipAnimation returns
     * early while it is null, but isAlbumPurchased dereferences it directly.
     */
    public AlbumInfo albumInfo;
    public boolean isLiked = false;
    public boolean isVipChecked;
    /**
     * Set by refreshPlayState even when the host is not a BasePlayActivity and no check is
     * started.
     */
    public boolean isBuyResultCalled;
    public boolean isPurchased;
    /**
     * Once true, checkAndShowVipAnimation hides a visible vipText before it looks at the album's
     * pay type.
     */
    public boolean isBuyResultCall; //是否购买回调

    @Override
    public int getLayoutId() {
        return R.layout.play_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this fragment. The purchase and favourite logic in this class instead reads
        // the host activity's viewModel field through getPlayViewModel().
        return (AlbumPlayViewModel) new ViewModelProvider(this).get(AlbumPlayViewModel.class);
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * When true, checkAndShowVipAnimation skips both the VIP and the dual-type purchase prompts.
     */
    public boolean isVip = false;
    public boolean isSeeking;
    public boolean isTrackingTouch;

    /**
     * Static, so it is shared by every PlayFragment instance and outlives the view. It is keyed by
     * album id, and isAlbumPurchased treats a missing entry as not purchased.
     */
    public static final LongSparseArray<Boolean> albumPurchaseCache = new LongSparseArray<>(32);
    /**
     * Compared with the current album id: if they are equal, the vipText prompt is shown without
     * replaying its entrance animation.
     */
    public static long lastAlbumId;

    /**
     * Polls the title marquee once per second with message 0 to decide when to stop it and hand
     * scrolling to the subtitle. Because the fragment is held through a WeakReference, a pending
     * delayed message does not keep the fragment reachable.
     */
    public static class MarqueeHandler extends Handler {

        public WeakReference<PlayFragment> fragmentRef;

        public MarqueeHandler(PlayFragment playFragment) {
            fragmentRef = new WeakReference<>(playFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayFragment playFragment = fragmentRef.get();
            if (playFragment == null) {
                return;
            }
            if (msg.what == 0) {
                PlayerControlBaseBinding binding = playFragment.binding;
                // A null binding ends polling quietly, because no further message is posted.
                if (binding == null) {
                    return;
                }
                MarqueeTextView titleText = binding.titleText;
                //标题跑马灯是否已滚动到末尾
                boolean isLast = false;
                try {
                    // Reads TextView's private marquee state by reflection. If a field is absent
                    // the exception is caught and marqueeCount is raised, as for a missing marquee.
                    Field mMarqueeField = TextView.class.getDeclaredField("mMarquee");
                    mMarqueeField.setAccessible(true);
                    //获取了marquee 的值
                    Object mMarqueeValue = mMarqueeField.get(titleText);
                    if (mMarqueeValue != null) {
                        //得到Marquee的class，等下好利用反射去获取值
                        Class<?> aClass = mMarqueeValue.getClass();
                        Field mMaxScrollField = aClass.getDeclaredField("mMaxScroll");
                        //启用和禁用访问安全检查的开关
                        mMaxScrollField.setAccessible(true);
                        //利用反射拿到mMaxScroll的值（总滚动距离）
                        float mMarqueeMaxScrollValue = (Float) mMaxScrollField.get(mMarqueeValue);
                        //利用反射拿到mScroll的值（起始距离）
                        Field mScrollField = aClass.getDeclaredField("mScroll");
                        mScrollField.setAccessible(true);
                        float mScrollValue = (Float) mScrollField.get(mMarqueeValue);
                        // Each poll that finds the scroll offset at 0 counts as one pass starting
                        // over. A missing marquee or a missing reflected field is counted the same
                        // way.
                        if (mScrollValue == 0) {
                            ++titleText.marqueeCount;
                        }
                        if (mScrollValue == mMarqueeMaxScrollValue) {
                            //代表滚动结束了
                            isLast = true;
                        }
                    } else {
                        ++titleText.marqueeCount;
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                    ++titleText.marqueeCount;
                }
                // Polling continues until the scroll reaches its maximum or the count goes past 3.
                // For example, with the count reset to 0 by updateMarquee, the fourth poll found
                // at offset 0 raises it to 4 and stops the title marquee.
                if (!isLast && binding.titleText.marqueeCount <= 3) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    removeMessages(0);
                    binding.titleText.setMarqueeEnabled(false);
                    // updateMarquee keeps the subtitle still while the title scrolls, so this is
                    // where a long subtitle (12 or more characters) starts its own marquee.
                    if (binding.subtitleText.getText().length() >= 12) {
                        binding.subtitleText.setMarqueeEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Created in onRootViewReady. updateMarquee and onDestroyView dereference it without a null
     * check, so both must run after that point.
     */
    public MarqueeHandler marqueeHandler;

    //动画
    public AnimationDrawable leftAnimation;
    public AnimationDrawable rightAnimation;
    /**
     * Loaded lazily by startLoadingAnimation, then cancelled and cleared in onDestroyView so a new
     * view loads it again.
     */
    public Animation loadingAnimation;

    /**
     * Built in onRootViewReady. onDestroyView unregisters its noteReceiver from the app-wide
     * LocalBroadcastManager.
     */
    public NoteExchangeHandler playerSwitcher;
    public PlayerListener playerListener;

    /**
     * Hides the prompt right away and sets isBuyResultCall so later checkAndShowVipAnimation runs
     * keep it hidden, then asks for a fresh limit-free check.
     */
    public void onPurchaseSuccess() {
        if (binding.vipText.getVisibility() == View.VISIBLE) {
            binding.vipText.setVisibility(View.GONE);
        }
        isBuyResultCall = true;
        refreshPlayState();
    }

    /**
     * Uses the activity's own albumInfo field, not this fragment's albumInfo, when asking the
     * activity's AlbumPlayViewModel to re-check the limit-free state.
     */
    public void refreshPlayState() {
        isBuyResultCalled = true;
        final FragmentActivity activity = getActivity();
        if (!(activity instanceof BasePlayActivity)) {
            return;
        }
        final BasePlayActivity playActivity = (BasePlayActivity) activity;
        AlbumPlayViewModel albumPlayViewModel = (AlbumPlayViewModel) playActivity.viewModel;
        albumPlayViewModel.checkLimitFree(playActivity.albumInfo);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Calls restorePlayQueue, which refills the player from PlayerBusiness only when it is
        // idle and its playlist is empty.
        super.onViewStateRestored(savedInstanceState);
        restorePlayQueue();
        CommonUtils.logInfo(tag, "onRestoreInstanceState: ");
    }

    @Override
    public void onRootViewReady(View rootView) {
        binding.listButton.setOnClickListener(new AlbumListClickListener(this));
        // Listener objects are created once per fragment instance and reused when the view is
        // rebuilt.
        if (playButtonListener == null) {
            playButtonListener = new SettingClickListener(this);
        }
        binding.modeButton.setOnClickListener(playButtonListener);
        if (rewindButtonListener == null) {
            rewindButtonListener = new PlayControlClickListener(this, 1000);
        }
        // The same PlayControlClickListener instance is attached to both prevButton and
        // nextButton; the second null check finds it already set.
        binding.prevButton.setOnClickListener(rewindButtonListener);
        if (rewindButtonListener == null) {
            rewindButtonListener = new PlayControlClickListener(this, 1000);
        }
        binding.nextButton.setOnClickListener(rewindButtonListener);
        if (coverClickListener == null) {
            coverClickListener = new PlayToggleClickListener(this);
        }
        binding.coverImage.setOnClickListener(coverClickListener);
        binding.progressBar.setOnPlayerSeekBarChangeListener(new PlaySeekListener(this));
        binding.playButton.setOnClickListener(new CollectClickListener(this));
        player = PlayerManager.createInstance(getContext());
        // Registers a PlayerListenerRegistrar for this fragment under the key "playActivity".
        player.runWhenReady("playActivity", new PlayerListenerRegistrar(this));

        // The seek bar is filled from the player only while it is playing; otherwise it keeps the
        // values from the layout.
        if (player.isPlaying()) {
            binding.progressBar.setMax(player.getDuration());
            binding.progressBar.setProgress(player.getCurrentPosition());
        }

        Playable playable = player.getCurrentPlayable();
        if (playable != null) {
            binding.subtitleText.setText(playable.getTitle());
        }

        // Must be created before updateMarquee runs below, because updateMarquee posts to and
        // clears this handler.
        marqueeHandler = new MarqueeHandler(this);

        // The host is cast to BasePlayActivity here without the instanceof check used further
        // down.
        playerSwitcher = new NoteExchangeHandler((BasePlayActivity) getActivity(), getPlayViewModel(), null);
        playerSwitcher.observeLiveData();

        // PlayIdleHandler is added to the current thread's queue and runs when that queue next
        // becomes idle.
        Looper.myQueue().addIdleHandler(new PlayIdleHandler(this));

        // Both observers use the fragment as lifecycle owner. getPlayViewModel() is dereferenced
        // here without a null check.
        getPlayViewModel().repository.subscribeState.observe(this, new CollectStatusObserver(this));
        UserManager.getInstance().getVipStatus().observe(this, new ResourceFlagObserver(this));

        final FragmentActivity activity = getActivity();
        if (activity instanceof BasePlayActivity) {
            final BasePlayActivity playActivity = (BasePlayActivity) activity;
            // The current album is read synchronously so the title and marquee are set at once.
            // Because LiveData also hands its current value to a new active observer,
            // AlbumInfoObserver receives the same album again.
            albumInfo = playActivity.albumInfoLiveData.getValue();
            if (albumInfo != null) {
                binding.titleText.setText(albumInfo.getTitle());
                updateMarquee();
            }
            playActivity.albumInfoLiveData.observe(this, new AlbumInfoObserver(this));
        }

        final FragmentActivity activity1 = getActivity();
        if (!(activity1 instanceof BasePlayActivity)) {
            return;
        }
        final BasePlayActivity playActivity = (BasePlayActivity) activity1;
        final AlbumPlayViewModel albumPlayViewModel = (AlbumPlayViewModel) playActivity.viewModel;
        // The purchase-state observer is attached before checkLimitFree is requested.
        albumPlayViewModel.purchaseState.observe(this, new PurchaseStatusObserver(this, activity1));
        albumPlayViewModel.checkLimitFree(playActivity.albumInfo);
    }

    public final AlbumPlayViewModel getPlayViewModel() {
        final FragmentActivity activity = getActivity();
        // Returns null when the host is not a BasePlayActivity; toggleLike checks for that, and
        // other callers do not.
        return activity instanceof BasePlayActivity ? (AlbumPlayViewModel) ((BasePlayActivity) activity).viewModel : null;
    }

    /**
     * Only one of the two lines scrolls at a time. A title of 9 or more characters wins; a
     * subtitle of 12 or more scrolls only when the title does not. For example, with a
     * 10-character title and a 15-character subtitle, the title scrolls and the subtitle waits for
     * MarqueeHandler. With a 5-character title, the subtitle scrolls at once and no polling
     * starts.
     */
    public final void updateMarquee() {
        //标题是否过长，需要跑马灯
        boolean isLast = false;
        //副标题是否过长，需要跑马灯
        boolean isSubtitleLast = false;
        if (binding.titleText.getText().length() >= 9) {
            isLast = true;
        }
        if (isLast) {
            // Resetting the counter gives the new title the full budget of four passes in
            // MarqueeHandler.
            binding.titleText.marqueeCount = 0;
            binding.titleText.setMarqueeEnabled(true);
            binding.subtitleText.setMarqueeEnabled(false);
        } else if (binding.titleText.getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            binding.titleText.setMarqueeEnabled(false);
        }
        if (binding.subtitleText.getText().length() >= 12) {
            isSubtitleLast = true;
        }
        if (!isLast && isSubtitleLast) {
            binding.subtitleText.marqueeCount = 0;
            binding.subtitleText.setMarqueeEnabled(true);
        } else if (binding.subtitleText.getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            binding.subtitleText.setMarqueeEnabled(false);
        }
        // Clears any poll left from a previous title, so two polling chains never run together.
        marqueeHandler.removeMessages(0);
        //开始播放跑马灯
        if (isLast) {
            marqueeHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending polls are cleared first so MarqueeHandler does not touch the view while it is
        // torn down, and super.onDestroyView() runs last.
        marqueeHandler.removeMessages(0);
        DialogUtils.dismissAll();
        LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(playerSwitcher.noteReceiver);
        // If no listener was stored, a new PlayerEventListener is created here and passed to
        // removeListener2.
        if (playerListener == null) {
            playerListener = new PlayerEventListener(this);
        }
        player.removeListener2(playerListener);
        if (leftAnimation != null) {
            leftAnimation.stop();
            leftAnimation = null;
        }
        if (rightAnimation != null) {
            rightAnimation.stop();
            rightAnimation = null;
        }
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the queue only when the player is not playing, its playlist is empty and a saved
     * list exists. It then starts the saved list and selects the last played item. For example,
     * with a saved list [a, b, c] and lastPlayId "b", it calls selectIndex(1, false); if no id
     * matches, index 0 is selected.
     */
    public final void restorePlayQueue() {
        if (!player.isPlaying()) {
            if (!CommonUtils.isCollectionEmpty(player.getPlaylist())) {
                return;
            }
            List<Playable> playList = PlayerBusiness.getPlayList();
            if (CommonUtils.isCollectionEmpty(playList)) {
                return;
            }
            String lastPlayId = PlayerBusiness.getLastPlayId();
            AlbumInfo lastPlayAlbum = PlayerBusiness.getLastPlayAlbum();
            PlayerExtra extra = new PlayerExtra(lastPlayAlbum, "", (byte) 1);
            player.playWithExtra(playList, extra);
            //播放页恢复上次播放内容
            int index = 0;
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getId().equals(lastPlayId)) {
                    index = i;
                    break;
                }
            }
            player.selectIndex(index, false);
        }
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_PLAY_CONTROL.toTracePageList();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events are handled, so each press acts once and key-up events go on to
        // other handlers.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            //上一首
            restorePlayQueue();
            MobclickAgent.onEvent(getContext(), "play_pro");
            CommonUtils.sendEvent(53018);
            player.previous();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            //下一首
            restorePlayQueue();
            MobclickAgent.onEvent(getContext(), "play_next");
            CommonUtils.sendEvent(53019);
            player.next();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            AppLogger.logDebug(tag, "seekBar progress" + binding.progressBar.getProgress());
            binding.progressBar.clearFocus();
            // Seeking happens only on auto-repeat while the key is held; the first press just logs
            // and clears the bar's focus. Each repeat moves 750 and is clamped to 0, for example
            // progress 500 becomes 0. Left and right still return false, so the event is not
            // consumed.
            if (event.getRepeatCount() > 0) {
                int progress = Math.max(binding.progressBar.getProgress() - 750, 0);
                binding.progressBar.setProgress(progress);
                player.seekTo(progress);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            AppLogger.logDebug(tag, "seekBar progress" + binding.progressBar.getProgress());
            binding.progressBar.clearFocus();
            if (event.getRepeatCount() > 0) {
                // Clamped at the bar's max; for example, 9800 with a max of 10000 becomes 10000,
                // not 10550.
                int progress = Math.min(binding.progressBar.getProgress() + 750, binding.progressBar.getMax());
                binding.progressBar.setProgress(progress);
                player.seekTo(progress);
            }
        }
        return false;
    }

    /**
     * Branches are tried in order and the first match wins: a purchase callback, free or
     * limit-free, VIP, paid, dual, and otherwise hidden. Each paid branch reads its entry from
     * getPlayVipData() by a fixed key and hides the prompt when that entry is null.
     */
    public static void checkAndShowVipAnimation(PlayFragment fragment) {
        AlbumInfo albumInfo = fragment.albumInfo;
        if (albumInfo == null) {
            return;
        }
        AppLogger.logParams(fragment.tag, "checkAndShowVipAnimation", "type", albumInfo.getPay_type(), "isVip", fragment.isVip, "isLimitFree", albumInfo.getIs_limit_free(), "isLastAlbumId", lastAlbumId != albumInfo.getAlbum_id(), "isPurchase", fragment.isPurchased);

        // If isBuyResultCall is set but vipText is already hidden, this branch is skipped and the
        // pay-type branches below still run.
        if (fragment.isBuyResultCall && fragment.binding.vipText.getVisibility() == View.VISIBLE) {
            CommonUtils.logInfo(fragment.tag, "isBuyResultCall set gone");
            fragment.binding.vipText.setVisibility(View.GONE);
        } else if (albumInfo.isTypeFree() || albumInfo.getIs_limit_free() == 1) {
            fragment.binding.vipText.setVisibility(View.GONE);
        } else if (albumInfo.isTypeVip() && !fragment.isVip && !fragment.isPurchased) {
            Configure.DataDTO.DataPlayVipDTO vipDTO = (Configure.DataDTO.DataPlayVipDTO) ConfigureUtils.getPlayVipData().get(1);
            if (vipDTO == null) {
                fragment.binding.vipText.setVisibility(View.GONE);
                AppLogger.logParams(fragment.tag, "PAY_TYPE_VIP playVipDTO is null");
                return;
            }
            fragment.binding.vipText.setOnClickListener(new VipOpenClickListener(fragment, vipDTO));
            Outlines.putParam(CommonUtils.newEventBuilder(58860), "itemVal", vipDTO.name);
            fragment.binding.vipText.setText(vipDTO.name);
            if (lastAlbumId == albumInfo.getAlbum_id()) {
                fragment.binding.vipText.showDirectly(false);
            } else {
                fragment.binding.vipText.playShowAnimation();
            }
        } else if (albumInfo.isTypePaid() && !fragment.isPurchased && !fragment.isAlbumPurchased()) {
            Configure.DataDTO.DataPlayVipDTO vipDTO = (Configure.DataDTO.DataPlayVipDTO) ConfigureUtils.getPlayVipData().get(2);
            if (vipDTO == null) {
                fragment.binding.vipText.setVisibility(View.GONE);
                AppLogger.logParams(fragment.tag, "PAY_TYPE_PAY playVipDTO is null");
                return;
            }
            fragment.binding.vipText.setOnClickListener(new BoughtAlbumClickListener(fragment, vipDTO));
            Outlines.putParam(CommonUtils.newEventBuilder(58860), "itemVal", vipDTO.name);
            fragment.binding.vipText.setText(vipDTO.name);
            if (lastAlbumId == albumInfo.getAlbum_id()) {
                fragment.binding.vipText.showDirectly(true);
            } else {
                fragment.binding.vipText.resetAnimation();
                fragment.binding.vipText.playShowAnimation();
            }
        } else if (albumInfo.isTypeDual() && !fragment.isPurchased && !fragment.isAlbumPurchased() && !fragment.isVip) {
            Configure.DataDTO.DataPlayVipDTO vipDTO = (Configure.DataDTO.DataPlayVipDTO) ConfigureUtils.getPlayVipData().get(3);
            if (vipDTO == null) {
                fragment.binding.vipText.setVisibility(View.GONE);
                AppLogger.logParams(fragment.tag, "PAY_TYPE_DUAL playVipDTO is null");
                return;
            }
            fragment.binding.vipText.setOnClickListener(new BuyVipClickListener(fragment, vipDTO));
            Outlines.putParam(CommonUtils.newEventBuilder(58860), "itemVal", vipDTO.name);
            fragment.binding.vipText.setText(vipDTO.name);
            if (lastAlbumId == albumInfo.getAlbum_id()) {
                fragment.binding.vipText.showDirectly(true);
            } else {
                fragment.binding.vipText.resetAnimation();
                fragment.binding.vipText.playShowAnimation();
            }
        } else {
            fragment.binding.vipText.setVisibility(View.GONE);
        }
    }

    public final boolean isAlbumPurchased() {
        // LongSparseArray returns null for an absent key, which counts as not purchased. albumInfo
        // must be non-null here.
        Boolean value = albumPurchaseCache.get(albumInfo.getAlbum_id());
        return value != null && value;
    }

    public static void startLoadingAnimation(PlayFragment fragment) {
        // The loading image is set in every case, but the animation only starts when isAdded() is true.
        fragment.binding.coverImage.setImageResource(R.drawable.ximalaya_play_loading);
        if (fragment.isAdded()) {
            fragment.binding.coverImage.clearAnimation();
            // Loaded once and reused across calls; onDestroyView() releases it.
            if (fragment.loadingAnimation == null) {
                fragment.loadingAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.ximalaya_loading_animation);
            }
            if (fragment.loadingAnimation != null) {
                fragment.loadingAnimation.setInterpolator(new LinearInterpolator());
                fragment.binding.coverImage.startAnimation(fragment.loadingAnimation);
            }
        }
    }

    public static void showPlayIcon(PlayFragment fragment) {
        // clearAnimation comes first so the loading rotation from startLoadingAnimation stops
        // before the static icon is set.
        fragment.binding.coverImage.clearAnimation();
        fragment.binding.coverImage.setImageResource(R.drawable.ximalaya_play_play);
    }

    public static void showPauseIcon(PlayFragment fragment) {
        fragment.binding.coverImage.clearAnimation();
        fragment.binding.coverImage.setImageResource(R.drawable.ximalaya_play_pause);
    }

    /**
     * Returns true when the tap is handled, including a throttled repeat within 450 ms. Returns
     * false when there is no view model or the favourite state has not loaded as SUCCESS. The
     * current favourite flag is resource.data. A logged-out user only gets FALSE posted to
     * subscribeState. A logged-in user triggers a token request chained into the remove or add
     * call and a response-code check, and the subscription is added to repository.disposables.
     */
    public static boolean toggleLike(PlayFragment fragment) {
        if (CommonUtils.shouldDropQuickEvent("play_quick_change_like_icon", 450L)) {
            ToastUtils.showShortRes(R.string.wk_play_click_too_qukic);
            return true;
        }
        AlbumPlayViewModel playViewModel = fragment.getPlayViewModel();
        if (playViewModel == null) {
            return false;
        }
        Resource resource = playViewModel.repository.subscribeState.getValue();
        if (resource == null || resource.status != Resource.Status.SUCCESS) {
            return false;
        }
        AlbumInfo albumInfo = fragment.albumInfo;
        PurchaseViewModel repository = playViewModel.repository;
        if ((Boolean) resource.data) {
            //已收藏，取消收藏
            if (!UserManager.getInstance().isLoggedIn()) {
                repository.subscribeState.postValue(Resource.success(Boolean.FALSE));
                return true;
            }
            repository.disposables.add(Outlines.wrapSource(UserManager.getInstance().requestToken()
                    .flatMap(new FavouriteRemoveMapper(repository, albumInfo))
                    .map(new ResponseCodeCheckMapper(repository)))
                    .subscribe(new UnLikeSuccessConsumer(repository), new UnsubscribeErrorConsumer(repository)));
            return true;
        }
        //未收藏，添加收藏
        if (!UserManager.getInstance().isLoggedIn()) {
            repository.subscribeState.postValue(Resource.success(Boolean.FALSE));
            return true;
        }
        repository.disposables.add(Outlines.wrapSource(UserManager.getInstance().requestToken()
                .flatMap(new FavouriteAddMapper(repository, albumInfo))
                .map(new ResponseCodeMapper(repository)))
                .subscribe(new CollectSuccessConsumer(repository), new SubscribeErrorConsumer(repository)));
        return true;
    }

    /**
     * Created lazily in onRootViewReady and kept across view rebuilds.
     */
    public View.OnClickListener playButtonListener;
    public View.OnClickListener rewindButtonListener;
    public View.OnClickListener coverClickListener;
}
