/*
 * Lyric page of the play screen; it can load lyrics only when hosted by a BasePlayActivity. On
 * lazy load it registers a player listener and starts a lyric request for the current playable and
 * the activity's album. The Rx chain gets a token, runs the request and fetch steps, reports
 * loading on subscribe, and hands the outcome to success and error consumers tied to
 * LyricViewModel, whose lyricLiveData is observed by LyricLoadObserver. Each of the three display
 * states (lyric text, no lyric, AI lyrics off) sends event 53020 with itemVal true, false or
 * AiClose. aiLyricState and currentLyric let onResume() redraw the page when the AI lyric setting
 * has changed.
 */
package com.miroria.wearkid.ui.play.fragment.lyric;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.setting.PlaySettingActivity;
import com.miroria.wearkid.ui.widget.lyricview.LrcView;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.player.core.PlayerListener;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;
import app.tools.generated.outline.StringUtils;
import app.databinding.BaseViewModel;
import app.playback.UserManager;
import app.util.trace.TraceParams;
import app.databinding2.BaseLyricBinding;
import app.ui.lyric.LyricErrorConsumer;
import app.ui.lyric.LyricFetchFunction;
import app.ui.lyric.LyricLoadObserver;
import app.ui.lyric.LyricLoadingConsumer;
import app.ui.lyric.LyricPlaybackListener;
import app.ui.lyric.LyricRequestFunction;
import app.ui.lyric.LyricSuccessConsumer;
import app.ui.lyric.LyricViewModel;
import app.util.CommonUtils;

import java.util.List;

/**
 * 歌词页面
 */
public class LyricFragment extends BaseMVVMLazyFragment<BaseLyricBinding, LyricViewModel> {

    /**
     * Added to the player in onLazyLoad() and removed in onDestroyView(); both methods create it
     * when it is null.
     */
    public PlayerListener playerListener;
    /**
     * Stays null until showLyric passes the empty-lyric check. onResume() does nothing while it is null.
     */
    public Boolean aiLyricState = null;
    /**
     * Lyric that onResume() re-renders when the AI lyric setting changes.
     */
    public LyricViewModel.LyricData currentLyric = null;

    /**
     * The observer is bound to the fragment's lifecycle, so it stops receiving values once the
     * fragment is destroyed.
     */
    @Override
    public void onRootViewReady(View rootView) {
        ((LyricViewModel) viewModel).lyricLiveData.observe(this, new LyricLoadObserver(this));
    }

    @Override
    public void onLazyLoad() {
        // One listener instance is kept so that onDestroyView() can remove the same object it added here.
        PlayerManager playerManager = PlayerManager.createInstance(this.getContext());
        if (playerListener == null) {
            playerListener = new LyricPlaybackListener(this);
        }
        playerManager.addListener2(playerListener);
        // Loads the lyric for whatever is playing at the moment of the lazy load.
        loadLyric(PlayerManager.createInstance(this.getContext()).getCurrentPlayable());
    }

    public final void loadLyric(Playable currentPlayable) {
        // Album info lives on BasePlayActivity. Under any other host the call only logs a warning
        // and leaves the views as they are.
        if (!(getActivity() instanceof BasePlayActivity)) {
            AppLogger.w(tag, StringUtils.newBuilder("loadLyric() getActivity() instance invalid ")
                    .append(getActivity()).toString());
            return;
        }
        BasePlayActivity activity = (BasePlayActivity) getActivity();
        AlbumInfo albumInfo = activity.albumInfoLiveData.getValue();
        // The request needs both the playable and the album info. If either is missing, the
        // no-lyric state is shown at once.
        if (currentPlayable != null && albumInfo != null) {
            String album_id = String.valueOf(albumInfo.getAlbum_id());
            String trackId = currentPlayable.getId();
            LyricViewModel lyricViewModel = (LyricViewModel) this.viewModel;
            String albumTitle = albumInfo.getTitle();
            String trackTitle = currentPlayable.getTitle();
            // The steps run in order: token, then LyricRequestFunction, then LyricFetchFunction,
            // each given the album id and track id. LyricLoadingConsumer fires when the chain is
            // subscribed, before any result arrives.
            io.reactivex.disposables.Disposable disposable = StringUtils.applySchedulers(UserManager.getInstance().requestToken()
                    .flatMap(new LyricRequestFunction(lyricViewModel, album_id, trackId))
                    .flatMap(new LyricFetchFunction(lyricViewModel, album_id, trackId))
                    .doOnSubscribe(new LyricLoadingConsumer(lyricViewModel)))
                    .subscribe(new LyricSuccessConsumer(lyricViewModel, album_id, trackId, albumTitle, trackTitle),
                            new LyricErrorConsumer(lyricViewModel));
            // The subscription is held in the view model's disposables collection, not by the
            // fragment.
            lyricViewModel.disposables.add(disposable);
        } else {
            showNoLyric();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayerManager playerManager = PlayerManager.createInstance(this.getContext());
        if (playerListener == null) {
            playerListener = new LyricPlaybackListener(this);
        }
        // The removal takes effect only if this is the same instance that onLazyLoad() added.
        playerManager.removeListener2(playerListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.aiLyricState == null) {
            return;
        }
        boolean enabled = PlaySettingActivity.isAiLyricEnabled();
        // Acts only when the setting differs from the last recorded state. Example: recorded false
        // and now true, so currentLyric goes through showLyric() again. Recorded true and now
        // false with an AI-made lyric, so the AI-off panel replaces it; a lyric that is not
        // AI-made stays on screen.
        if (this.aiLyricState.booleanValue() != enabled) {
            AppLogger.d(tag, StringUtils.concat("checkAILyricSwitchState() diff ", enabled));
            this.aiLyricState = enabled;
            if (this.aiLyricState.booleanValue()) {
                this.showLyric(this.currentLyric);
            } else if (this.currentLyric != null && currentLyric.track.isAILyric()) {
                this.showAiClosed();
            }
        }
    }

    /**
     * Missing or empty lyric text gives the no-lyric state. Otherwise the current AI setting is
     * first stored in aiLyricState. An AI-made lyric with the setting off then gives the AI-off
     * panel, and every other case renders the text.
     */
    public final void showLyric(LyricViewModel.LyricData lyric) {
        if (lyric == null || TextUtils.isEmpty(lyric.track.getLyric())) {
            this.showNoLyric();
        } else if (!(this.aiLyricState = PlaySettingActivity.isAiLyricEnabled()).booleanValue()
                && lyric.track.isAILyric()) {
            this.showAiClosed();
        } else {
            // The first line, timed 00:00.00, shows lyricUrl and author joined by " | ". For AI
            // lyrics a note line with the same time follows it, and then the lyric body.
            String hint = String.format("[00:00.00]%s\n", lyric.lyricUrl
                    + " | " + lyric.author);
            String lyricText = lyric.track.getLyric();
            if (lyric.track.isAILyric()) {
                final String s = String.format("[00:00.00]%s\n", getString(R.string.play_page_lyric_ai_note));
                lyricText = s + lyricText;
            }
            final String fullLyric = hint + lyricText;
            LrcView lrcView = binding.lrcView;
            // loadLrc is run through runOnMainThread so that the view is updated on the UI thread.
            lrcView.runOnMainThread(() -> lrcView.loadLrc(fullLyric, null));
            // Hides the loading view, the no-lyric text and the AI-off panel, which are the views
            // the other two states show.
            binding.loadingView.setVisibility(View.INVISIBLE);
            binding.drawableTextView.setVisibility(View.INVISIBLE);
            binding.rootLayout.setVisibility(View.INVISIBLE);
            CommonUtils.newEventBuilder(53020).addParam("itemVal", "true")
                    .build().send();
        }
    }

    /**
     * Clears any rendered lyric and, of the three state views, shows only drawableTextView.
     */
    public final void showNoLyric() {
        (binding.lrcView).resetAsync();
        binding.loadingView.setVisibility(View.INVISIBLE);
        binding.drawableTextView.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.INVISIBLE);
        CommonUtils.newEventBuilder(53020).addParam("itemVal", "false")
                .build().send();
    }

    /**
     * Clears any rendered lyric and, of the three state views, shows only rootLayout, the panel
     * used when AI lyrics are switched off.
     */
    public final void showAiClosed() {
        (binding.lrcView).resetAsync();
        binding.loadingView.setVisibility(View.INVISIBLE);
        binding.drawableTextView.setVisibility(View.INVISIBLE);
        binding.rootLayout.setVisibility(View.VISIBLE);
        CommonUtils.newEventBuilder(53020).addParam("itemVal", "AiClose")
                .build().send();
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // The album id is left empty when the host is not a BasePlayActivity or has no album info
        // yet.
        String albumId;
        if (this.getActivity() instanceof BasePlayActivity) {
            AlbumInfo albumInfo = ((BasePlayActivity) getActivity()).albumInfoLiveData.getValue();
            if (albumInfo != null) {
                albumId = String.valueOf(albumInfo.getAlbum_id());
            } else {
                albumId = "";
            }
        } else {
            albumId = "";
        }
        TraceParams traceParams = TraceConst.PageMateId.PAGE_PLAY_LYRIC.toTracePage();
        traceParams.addParam("pageVal", albumId);
        return traceParams.toList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lyric;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LyricViewModel.class);
    }
}
