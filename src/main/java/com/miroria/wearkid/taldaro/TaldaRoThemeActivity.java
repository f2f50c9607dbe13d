/*
 * Shows one theme's list of levels and keeps its rows in step with the audio player. launch puts
 * the theme name and id in the intent, and onFirstStart reads them back. onFirstStart then builds
 * the adapter with its head view and calls loadThemeData, which fetches the levels through
 * ThemeViewModel. A row click stores the level and its position and shows the level's rule in a
 * dialog; confirming it calls onAgreeRestart, which opens that level's room. onCreate registers a
 * play state listener that onDestroy removes, and onResume and updatePlayingState flag the row
 * whose linked album is playing.
 */
package com.miroria.wearkid.taldaro;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.utils.trace.TraceConst;

import io.reactivex.disposables.Disposable;
import app.common.base.support.util.AppUtils;
import app.dialog.ConfirmDialog;
import com.miroria.wearkid.R;
import app.player.core.NoopPlayerListener;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;
import app.http.ApiFactory;
import app.remote.service.StandaloneAnswerApi;
import app.ranking.model.LevelInfo;
import app.util.CommonUtils;
import app.taldaro.room.AnimationCancelClickListener;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.ResourceIds;
import app.taldaro.room.ThemeListConsumer;
import app.taldaro.room.ThemeListErrorConsumer;
import app.taldaro.room.ThemeListMapper;
import app.taldaro.room.ThemeListObserver;
import app.taldaro.room.ThemePlayerListener;
import app.taldaro.room.ThemeViewModel;
import app.ui.theme.ThemeTimestamp;
import app.taldaro.room.binding.ThemeListBaseBinding;
import app.playback.UserManager;
import app.context.SpUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;

import java.util.HashMap;
import java.util.List;

public class TaldaRoThemeActivity extends BaseSuperActivity {

    /**
     * Read from the "theme_id" extra, so it is 0 when the extra is missing; it is the id of the
     * level list request and is added to every trace event sent here.
     */
    public long themeId;
    public String themeName;
    public TaldaRoThemeAdapter adapter;

    /**
     * Set together with themeLevel by a row click before the rule dialog opens, and read when the
     * dialog is confirmed, so the room opened is always the one last clicked.
     */
    public int levelPosition;
    public LevelInfo themeLevel;
    /**
     * Playing state applied by the last full run of updatePlayingState; that method compares
     * against it and writes it only after every row has been updated.
     */
    public boolean lastPlaying;
    public NoopPlayerListener playStateListener;
    /**
     * Kept so onDestroy can cancel the endlessly repeating guide animation.
     */
    public ObjectAnimator guideAnimator;

    public static void openAlbumPageFromCallback(TaldaRoThemeActivity activity, String albumId, int position) {
        activity.openAlbumPage(albumId);
    }

    public static void updatePlayingStateFromCallback(TaldaRoThemeActivity activity, List list) {
        activity.updatePlayingState(list);
    }

    public static ViewDataBinding getBinding(TaldaRoThemeActivity activity) {
        return activity.binding;
    }

    // 指引在间隔时间外才显示，显示后记录本次显示时间
    public static void showThemeGuide(TaldaRoThemeActivity activity) {
        // The stored "interval" in ms (default 86400000) decides when the guide may return, and 0
        // turns it off. A stored "theme_guide" time of -1 means it was never shown. Example:
        // interval 86400000 and a last show 90000000 ms ago gives shouldShow true; a last show
        // 3600000 ms ago gives false.
        String tag = activity.tag;
        SpUtils guideSp = SpUtils.getInstance("guide");
        long interval = guideSp.prefs.getLong("interval", 86400000L);
        boolean shouldShow;
        if (interval == 0L) {
            AppLogger.log(tag, "\u4e0d\u663e\u793a");
            shouldShow = false;
        } else {
            long lastShowTime = guideSp.prefs.getLong("theme_guide", -1L);
            shouldShow = lastShowTime == -1L || System.currentTimeMillis() - lastShowTime >= interval;
        }
        if (!shouldShow) {
            AppLogger.log(activity.tag, "\u6307\u5f15\u5728\u95f4\u9694\u65f6\u95f4\u5185\u4e0d\u663e\u793a");
            return;
        }
        // The guide is inflated only while the binding still offers a stub, and the show time is
        // written only on this path, so a skipped inflate does not restart the interval.
        ViewStub guideStub = ((ThemeListBaseBinding) activity.binding).guideStub.getViewStub();
        if (guideStub != null && !guideStub.isInLayout()) {
            View guideView = guideStub.inflate();
            View guideTop = guideView.findViewById(ResourceIds.super_scholar_guide_top);
            // Moves the guide's top view between 0 and 20 dp upward every 900 ms and repeats
            // without end (-1) until onDestroy cancels it.
            activity.guideAnimator = ObjectAnimator.ofFloat(guideTop, "TranslationY",
                    new float[]{0.0F, -CommonUtils.dpToPx(20.0F)});
            SpUtils lastShowSp = SpUtils.getInstance("guide");
            long currentTimeMillis = System.currentTimeMillis();
            AppUtils.putLong(lastShowSp.prefs, "theme_guide", currentTimeMillis);
            activity.guideAnimator.setDuration(900L);
            activity.guideAnimator.setRepeatCount(-1);
            activity.guideAnimator.start();
            guideView.setOnClickListener(new AnimationCancelClickListener(activity, guideTop, guideView));
            // Reports that the guide was shown, tagged with the theme id.
            TraceEvent.TraceEventBuilder builder = activity.getTraceSpan(0);
            builder.addParam("themeId", String.valueOf(activity.themeId));
            builder.build().send();
        }
    }

    public static void markCurrentPlayingItem(TaldaRoThemeActivity activity) {
        TaldaRoThemeAdapter themeAdapter = activity.adapter;
        // Hands the player's current item to the adapter, which flags only the row whose linked
        // album matches it.
        themeAdapter.updatePlayingItem(PlayerManager.createInstance(activity).getCurrentPlayable());
    }

    public static void launch(Context context, String themeName, long themeId) {
        Intent intent = new Intent(context, TaldaRoThemeActivity.class);
        // These extra keys must match the ones onFirstStart reads, or the theme id falls back to
        // 0.
        intent.putExtra("theme_name", themeName);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        TraceParams traceParams = TraceConst.PageMateId.PAGE_COMPETITION_THEME.toTracePage();
        // The theme id goes in both as a param and into extras; extras may be null, so the map is
        // created on first use.
        traceParams.addParam("themeId", String.valueOf(themeId));
        String themeIdValue = String.valueOf(themeId);
        if (traceParams.extras == null) {
            traceParams.extras = new HashMap<>();
        }
        traceParams.extras.put("themeId", themeIdValue);
        return traceParams.toList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ThemeViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.super_scholar_activity_theme;
    }

    @Override
    public void onFirstStart() {
        // onResume and updatePlayingState use this field, so it has to be set before either of
        // them runs.
        adapter = new TaldaRoThemeAdapter();
        ((ThemeListBaseBinding) binding).recyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(((ThemeListBaseBinding) binding).recyclerView);
        adapter.itemClickListener = new ItemClickHandler() {
            @Override
            public void openLevelRoom(LevelInfo themeLevel, int position) {
                // The level and position are stored first because the dialog's confirm button
                // reaches them through onAgreeRestart; a null level shows an empty rule.
                TaldaRoThemeActivity.this.levelPosition = position;
                TaldaRoThemeActivity.this.themeLevel = themeLevel;
                TaldaRoThemeActivity.this.showLearnRuleDialog(themeLevel == null ? "" : themeLevel.getRule());
            }

            @Override
            public boolean openAlbumPage(String albumId, int positionInList) {
                TaldaRoThemeActivity.this.openAlbumPage(albumId);
                // Returns true for any album id.
                return true;
            }
        };
        adapter.iListener = new ThemeTimestamp() {};
        super.setupObservers();

        // 数据处理
        Intent intent = getIntent();
        // Without an intent nothing is loaded and themeName stays null, so the head title is set
        // to null.
        if (intent != null) {
            themeId = intent.getLongExtra("theme_id", 0L);
            themeName = intent.getStringExtra("theme_name");
            ((ThemeViewModel) viewModel).themeLiveData.observe(this, new ThemeListObserver(this));
            // Runs after themeId is read, because the request is built from it.
            loadThemeData();
        }
        RelativeLayout head = (RelativeLayout) LayoutInflater.from(this)
                .inflate(LayoutRes.super_scholar_recycler_item_theme_head, null);
        ((TextView) head.findViewById(ResourceIds.item_head_title)).setText(themeName);
        // This one head view moves every level row down by one layout position; the adapter counts
        // it when it hides the arc of the first row and when it refreshes a single row.
        adapter.addHeaderView(head);
    }

    @Override
    public void hideBottomViews() {
        ((ThemeListBaseBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAgreeRestart() {
        // Guards a confirm with no stored level, which would otherwise fail on the getters below.
        if (themeLevel == null) {
            CommonUtils.logError(tag, "themeLevel is null");
            return;
        }
        // Opens the room with the level id, its list position and its round ids.
        TaldaRoRoomActivity.startRoom(this,
                themeLevel.getLevel_id(), levelPosition, themeLevel.getRound_id_list());
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(0);
        builder.addParam("themeId", String.valueOf(themeId));
        builder.build().send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either of these two request and result code pairs reloads the list; any other pair
        // leaves it as it is.
        if (requestCode == 102 && resultCode == 112) {
            loadThemeData();
        } else if (requestCode == 10088 && resultCode == 10089) {
            loadThemeData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 播放状态监听
        ThemePlayerListener listener = new ThemePlayerListener(this);
        playStateListener = listener;
        // Registered with this activity as owner and removed again in onDestroy before super runs.
        PlayStateObservable.InstanceHolder.INSTANCE.addObserver(this, listener);
    }

    @Override
    public void onDestroy() {
        if (playStateListener != null) {
            PlayStateObservable.InstanceHolder.INSTANCE.removeObserver(playStateListener);
        }
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter must already be set by onFirstStart; this rechecks the player so the rows match
        // its current state.
        updatePlayingState(adapter.getData());
    }

    /** The adapter's click handler; its activity is where the row clicks lead. */
    public abstract class ItemClickHandler implements TaldaRoThemeAdapter.ItemClickListener {
        public final TaldaRoThemeActivity activity = TaldaRoThemeActivity.this;
    }

    /** Shows the rule of the level; confirming it opens the room of the level kept above. */
    public final void showLearnRuleDialog(String rule) {
        // The dialog has one positive button, and only its click goes on to onAgreeRestart.
        ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
        params.message = rule;
        params.positiveText = getString(R.string.dialog_text_sure);
        params.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeRestart();
            }
        };
        new ConfirmDialog(this, params, null).show();
    }

    public final void loadThemeData() {
        // An empty uid is sent when no user is logged in.
        String uid = UserManager.getInstance().isLoggedIn()
                ? UserManager.getInstance().getUserInfo().uid : "";
        ((ThemeListBaseBinding) binding).loadingView.setVisibility(View.VISIBLE);
        ThemeViewModel themeViewModel = (ThemeViewModel) this.viewModel;
        long id = themeId;
        // Levels are requested for themeId, mapped by ThemeListMapper and passed to the success or
        // error consumer on the view model; the subscription is kept in the view model's
        // disposables.
        Disposable disposable = AppUtils.applySchedulers(ApiFactory.createService(StandaloneAnswerApi.class)
                .getLevelList(id, uid, 160, 160).map(new ThemeListMapper(themeViewModel)))
                .subscribe(new ThemeListConsumer(themeViewModel), new ThemeListErrorConsumer(themeViewModel));
        themeViewModel.disposables.add(disposable);
    }

    public final void openAlbumPage(String albumId) {
        // The click is traced with both the album id and the theme id before the album page opens.
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(0);
        builder.addParam("albumId", albumId);
        builder.addParam("themeId", String.valueOf(themeId));
        builder.build().send();
        // The album page is started by class name and gets "levelpk" as its page info.
        Intent intent = new Intent().setClassName(this,
                "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity");
        intent.putExtra("key_album_id", albumId);
        // 跳转专辑增加信息 levelpk
        intent.putExtra("key_album_page_info", "levelpk");
        startActivity(intent);
    }

    public final void updatePlayingState(List<LevelInfo> list) {
        PlayerManager pm = PlayerManager.createInstance(this);
        boolean isPlaying = pm.isPlaying();
        AppLogger.log(tag, "isPlaying", lastPlaying, "currentPlaying", isPlaying);
        // Returns only when the player is stopped and was also stopped at the last update. A
        // start, a stop or continued playing all go on to repaint. Example: lastPlaying false and
        // isPlaying true updates the rows; both false returns here.
        if (isPlaying == lastPlaying && !lastPlaying) {
            AppLogger.log(tag, "状态相同未播放，不用更新");
            return;
        }

        // Without a current item or its album there is nothing to match, and lastPlaying is left
        // unchanged.
        Playable playable = pm.getCurrentPlayable();
        if (playable == null || playable.getAlbum() == null) {
            AppLogger.log(tag, "playable == null");
            return;
        }

        if (CommonUtils.isCollectionEmpty(list)) {
            AppLogger.log(tag, "data isEmpty");
            return;
        }
        AppLogger.log(tag, "update data");

        // Every row is reset, so only rows linked to the playing album are flagged, and only while
        // it plays.
        for (LevelInfo i : list) {
            if (TextUtils.equals(i.getLink_album_id(), playable.getAlbum().getId())) {
                i.setPlaying(isPlaying);
                AppLogger.log(tag, "has play");
            } else {
                i.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Written last, so any early return above keeps the old value and the next call compares
        // against it again.
        lastPlaying = isPlaying;
    }
}
