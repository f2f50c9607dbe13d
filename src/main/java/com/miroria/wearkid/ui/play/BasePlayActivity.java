/*
 * Hosts the album playback screen: a two-page pager with a play page and a lyric page, driven by a
 * shared PlayerManager. onCreate obtains the player and watches the view model's track list. It
 * then either shows a mobile-data warning or calls loadPlay directly. loadPlay reads the album and
 * track from the current intent, then does one of three things: reloads the album's tracks from
 * the server, jumps to a track already in the playlist, or resumes the current item. onNewIntent
 * and the warning screen's result both re-run loadPlay. Purchase and membership results resume
 * playback and refresh the play page.
 */
package com.miroria.wearkid.ui.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.MutableLiveData;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.play.fragment.lyric.LyricFragment;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.widget.MobileNetTypeWarnActivity;

import app.databinding.BaseViewModel;
import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.main.kid.common.StringUtils;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.databinding2.ViewPagerBindingBase;
import app.playback.AutoLoadNextPage;
import app.playback.PlayerBusiness;
import app.playback.UserManager;
import app.home.popup.HomeTabAdapter;
import app.home.popup.TabEntry;
import app.dialog2.KeyEventInterceptor;
import app.album.play.AlbumPlayViewModel;
import app.album.play.AlbumTrackMapper;
import app.album.play.LoadingConsumer;
import app.album.play.PlayMusicListObserver;
import app.album.play.PurchaseViewModel;
import app.album.play.TrackErrorConsumer;
import app.album.play.TrackListExtractor;
import app.album.play.TracksSuccessConsumer;
import app.util.CommonUtils;
import app.player.core.PlayerManager;

import java.util.List;

/**
 * 播放页
 */
public abstract class BasePlayActivity extends BaseMVVMActivity {

    /**
     * Set from the intent in loadPlay; stays null until loadPlay runs with extras.
     */
    public AlbumInfo albumInfo;
    public PlayFragment playFragment;
    /**
     * Receives each album that loadPlay reads, posted so observers may be notified off the calling
     * frame.
     */
    public final MutableLiveData<AlbumInfo> albumInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> booleanLiveData = new MutableLiveData<>();
    /**
     * Null until the first onPostResume; dispatchKeyEvent checks it before forwarding keys to a
     * page.
     */
    public HomeTabAdapter pagerAdapter;
    public PlayerManager player;

    /**
     * Set by onBackPressed when this is the only tracked activity, so that onDestroy does not
     * pause playback while the home screen is being opened.
     */
    public boolean exitOnBack = false;
    /**
     * A value of 0 means no specific track was requested; only values above 0 can force a reload
     * in loadPlay.
     */
    public long trackId = 0;
    public long breakSecond = 0;

    /**
     * Always opens PlayActivity, and the four extras written here are the keys loadPlay reads
     * back.
     */
    public static void launch(Context context, AlbumInfo albumInfo,
                              boolean shouldLoadAlbum, long trackId, long breakSecond) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("album_info", albumInfo);
        bundle.putBoolean("should_load_album", shouldLoadAlbum);
        bundle.putLong("KEY_TRACK_ID", trackId);
        bundle.putLong("KEY_BREAK_SECOND", breakSecond);
        CommonUtils.log("PlayActivity", "start: breakSecond=" + breakSecond);
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Keep
    public static void start(Context context, AlbumInfo albumInfo, boolean shouldLoadAlbum) {
        // Passing 0 for both trackId and breakSecond means no track is targeted.
        launch(context, albumInfo, shouldLoadAlbum, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return 2131492935;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumPlayViewModel.class);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        boolean isIntercept = false;
        //按键 137 重复触发时在播放页和歌词页之间切换
        if (keyCode == 137 && event.getRepeatCount() == 1) {
            isIntercept = true;
            // Page 0 goes to 1, and any other page goes to 0, so the key toggles between the two
            // pages.
            int currentItem = ((ViewPagerBindingBase) binding).pager.getCurrentItem() == 0 ? 1 : 0;
            ((ViewPagerBindingBase) binding).pager.setCurrentItem(currentItem, true);
            updateTabIndicators(currentItem);
        } else if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            // Only a page that implements KeyEventInterceptor gets the event; its return value
            // decides whether default handling is skipped.
            Fragment currentFragment = pagerAdapter.getItem(((ViewPagerBindingBase) binding).pager.getCurrentItem());
            if (currentFragment instanceof KeyEventInterceptor) {
                ((ViewPagerBindingBase) binding).pager.clearFocus();
                //按键事件交给当前子页面处理
                isIntercept = ((KeyEventInterceptor) currentFragment).dispatchKeyEvent(event);
            }
        }
        return isIntercept || super.dispatchKeyEvent(event);
    }

    public final void loadPlay() {
        // Without extras nothing is reloaded or resumed, and the fields keep their earlier values.
        if (getIntent().getExtras() == null) return;
        albumInfo = getIntent().getParcelableExtra("album_info");
        // The current field value is the default, so an intent without these keys keeps the
        // previous track and offset.
        trackId = getIntent().getLongExtra("KEY_TRACK_ID", trackId);
        breakSecond = getIntent().getLongExtra("KEY_BREAK_SECOND", breakSecond);
        albumInfoLiveData.postValue(albumInfo);

        List<Playable> existData = player.getPlaylist();
        //在当前播放列表中查找 trackId 对应的位置
        int position = -1;
        // Playlist ids are strings and are compared as parsed longs. For example, trackId 42
        // matches the entry with id "42" and sets position to its index.
        if (existData != null && !existData.isEmpty() && trackId >= 0) {
            for (int i = 0; i < existData.size(); i++) {
                if (StringUtils.parseLong(existData.get(i).getId()) == trackId) {
                    position = i;
                    break;
                }
            }
        }
        //定位的不一样，强制刷新数据
        boolean needPlayFinish = trackId > 0L && position == -1;

        if (albumInfo != null) {
            PlayerExtra extra = player.getPlayExtra();
            AlbumInfo playAlbum = extra != null ? (AlbumInfo) extra.data : null;
            AlbumInfo showAlbum = albumInfo;
            // One assignment sets both the global auto-load flag and the local decision, and it
            // defaults to true when the extra is missing.
            boolean shouldLoadAlbum = AutoLoadNextPage.enabled
                    = getIntent().getBooleanExtra("should_load_album", true);
            // Any mismatch, or an empty playlist, leaves shouldLoadAlbum as taken from the intent.
            if (playAlbum == null || showAlbum == null
                    || playAlbum.getAlbum_id() != showAlbum.getAlbum_id()
                    || CommonUtils.isCollectionEmpty(existData)
                    || playAlbum.getPay_type() != showAlbum.getPay_type()) {
                //不是正在播放的专辑，按参数决定是否加载
            } else {
                PlayerExtra playingExtra = player.getPlayExtra();
                // When the same album is already playing, a reload is skipped unless the extra's
                // type is 10. A null extra counts as type 0, which also skips the reload.
                if ((playingExtra != null ? playingExtra.type : 0) != 10) {
                    shouldLoadAlbum = false;
                    CommonUtils.log("PlayActivity", "loadPlay: 正在播放此专辑，不重新加载");
                }
            }

            // A reload happens either on request or when the wanted track is missing. For example,
            // trackId 42 with no matching playlist entry reloads even when the album is the one
            // already playing.
            if (shouldLoadAlbum || needPlayFinish) {
                player.pause();
                PurchaseViewModel model = ((AlbumPlayViewModel) viewModel).repository;
                io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(ApiFactory.createService(AlbumApi.class)
                        .queryAlbumTracks(showAlbum.getAlbum_id(), showAlbum.getAlbum_uid(), 1, 1, 20, "asc",
                                StringUtils.parseLong(UserManager.getInstance().getUserInfo().uid), trackId)
                        .map(new TrackListExtractor(model))
                        .map(new AlbumTrackMapper(model, showAlbum))
                        .doOnSubscribe(new LoadingConsumer(model)))
                        .subscribe(new TracksSuccessConsumer(model), new TrackErrorConsumer(model));
                // The subscription is registered with the repository's disposables, so the view
                // model's container holds it, not this activity.
                model.disposables.add(disposable);
                // Returning here skips the index jump and resume below; playback continues from
                // the data delivered by the request.
                return;
            }
        }

        // The wanted track is already queued, so the player jumps to that index with no network
        // request.
        if (position != -1) {
            player.selectIndex(position, true);
            return;
        }

        // This is the last fallback: resume whatever item the player currently holds, and do
        // nothing if it holds none.
        if (player.getCurrentPlayable() != null) {
            player.play();
        }
    }

    /**
     * Exactly the tab at currentItem becomes selected. An index outside the tab range leaves every
     * tab unselected.
     */
    public final void updateTabIndicators(int currentItem) {
        for (int i = 0; i < ((ViewPagerBindingBase) binding).tabs.getChildCount(); i++) {
            View tab = ((ViewPagerBindingBase) binding).tabs.getChildAt(i);
            if (tab != null) {
                tab.setSelected(i == currentItem);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10009 is the mobile-data warning opened from onCreate. Result 100011 continues
        // into loadPlay, and any other result closes the screen. Finish is also requested when
        // neither the field nor the intent carries an album.
        if (requestCode == 10009) {
            if (resultCode == 100011) {
                if (albumInfo == null) {
                    Bundle extras = getIntent().getExtras();
                    if (extras == null || extras.getParcelable("album_info") == null) {
                        finish();
                    }
                }
                loadPlay();
            } else {
                finish();
            }
        }
        // Requests 11000 and 11120 each resume playback and notify the play page when their
        // matching success code comes back.
        if (requestCode == 11000 && resultCode == 13400) {
            player.play();
            if (playFragment != null)
                playFragment.onPurchaseSuccess();
        }

        if (requestCode == 11120 && resultCode == 13414) {
            player.play();
            if (playFragment != null)
                playFragment.onPurchaseSuccess();
        }

        // Both request and result pairs resume playback, ask UserManager to fetch the VIP status
        // again, and refresh the play page's state.
        if (requestCode == 10088 && resultCode == 10089 || requestCode == 2103 && resultCode == 2104) {
            player.play();
            UserManager.getInstance().getVipStatus();
            if (playFragment != null)
                playFragment.refreshPlayState();
        }


        // Request 401 refreshes the play page whatever the result code.
        if (401 == requestCode) {
            if (playFragment != null)
                playFragment.refreshPlayState();
        }


        CommonUtils.log("PlayActivity", "requestCode=" + requestCode + ",resultCode=" + resultCode);
    }

    @Override
    public void onBackPressed() {
        // When this is the last tracked activity, the home screen is opened before the normal back
        // handling finishes this one.
        if (ActivityTracker.getInstance().activities.size() == 1) {
            exitOnBack = true;
            BaseHomeActivity.startHome(this, false);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = PlayerManager.createInstance(this);
        ((AlbumPlayViewModel) viewModel).repository.tracks.observe(this, new PlayMusicListObserver(this));
        // The field is assigned a second time, now from the application context, and this instance
        // is the one used by every later call in the activity.
        player = PlayerManager.createInstance(ContextUtils.appContext);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Without an active network, isWifi is false, but the network-available check below still
        // decides whether a warning is shown.
        boolean isWifi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        // The warning appears only on a usable non-Wi-Fi network, when the warning flag allows it
        // and nothing is playing. If a warning screen is already on top, no new one opens and
        // loadPlay is not called here.
        if (!isWifi && CommonUtils.isNetworkAvailable(this) && MobileNetTypeWarnActivity.needsNetWarning()
                && !player.isPlaying()) {
            if (!(ActivityTracker.getInstance().getTopActivity() instanceof MobileNetTypeWarnActivity)) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, MobileNetTypeWarnActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10009);
            }
        } else {
            loadPlay();
        }
    }

    @Override
    public void onDestroy() {
        List<Activity> activities = ActivityTracker.getInstance().activities;
        // Playback pauses only when no other screen remains besides a play screen, and not when
        // the back path set exitOnBack.
        boolean isPlayActivityOnly = activities.isEmpty() || (activities.size() == 1
                && activities.get(0) instanceof BasePlayActivity);
        if (!exitOnBack && isPlayActivityOnly) {
            player.pause();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because loadPlay reads its album and track from getIntent().
        setIntent(intent);
        loadPlay();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The pager is built only once. playFragment is kept so that result callbacks can reach
        // the play page, and an offscreen limit of 2 keeps both pages alive.
        if (pagerAdapter == null) {
            pagerAdapter = new HomeTabAdapter(getSupportFragmentManager());
            playFragment = new PlayFragment();
            pagerAdapter.tabs.add(new TabEntry(playFragment, null));
            pagerAdapter.tabs.add(new TabEntry(new LyricFragment(), null));
            ((ViewPagerBindingBase) binding).pager.setOffscreenPageLimit(2);
            ((ViewPagerBindingBase) binding).pager.setAdapter(pagerAdapter);
            ((ViewPagerBindingBase) binding).pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTabIndicators(position);
                }
            });
            ((ViewPagerBindingBase) binding).pager.setCurrentItem(0);
            updateTabIndicators(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // PlayerBusiness is initialized again with the application on every resume.
        PlayerBusiness.getInstance().init(getApplication());
    }
}
