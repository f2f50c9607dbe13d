/*
 * Implements the voice-assistant hooks the app exposes. Subscribe, unsubscribe and playAtPosition
 * report failure at once; playMusic and playItem turn an album id or a single audio URL into a
 * playback screen; isVipRequired routes schema links and the keywords history, subscribe and paid
 * to screens; isFavorite seeds default profile fields and always returns false. Several methods
 * cast the generic callback to a specific callback type, so callers must pass the matching subtype
 * or get a ClassCastException.
 */
package app.voice.nlu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.config.AppConfig;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.jaltalor.platform.xiaoyaos.entity.PlayItemInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;

import app.context.ToastUtils;
import app.history.data.TrackInfo;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.nlu.XiaoyaOs;
import app.nlu.action.LoginAction;
import app.nlu.action.SubscribeCallback;
import app.nlu.action.UnsubscribeCallback;
import app.nlu.action.media.MediaAction;
import app.outline.StringUtils;
import app.playback.UserManager;
import app.player.core.PlayerManager;
import app.remote.service.AlbumApi;
import app.rx.transform.IoMainTransformer;
import d.i.c.h.schema.SchemaRouter;
import app.util.CommonUtils;
import util.log.LogMarker;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class NluSkillHandler implements XiaoyaOs {
    @Override
    public void unsubscribeAlbum(String albumId, LogMarker logMarker, XiaoyaOsCallback callback) {
        // Reports failure without making any request.
        UnsubscribeCallback unsubscribeCallback = (UnsubscribeCallback) callback;
        unsubscribeCallback.onFailed();
    }

    @Override
    public void subscribeAlbum(final String albumId, LogMarker logMarker,
                               final XiaoyaOsCallback callback) {
        // Subscription is refused the same way, immediately through SubscribeCallback.
        SubscribeCallback subscribeCallback = (SubscribeCallback) callback;
        subscribeCallback.onFailed();
    }

    @Override
    public void playMusic(final String albumId, final Context context, LogMarker logMarker, final XiaoyaOsCallback callback) {
        // Chains three requests: a token, then the album's track batch, then album info; an error
        // at any step, including the empty-track case, goes to PrintErrorConsumer, which calls
        // onFailed.
        UserManager.getInstance().requestToken()
                .flatMap(new Function<String, Single<List<TrackInfo>>>() {
                    @Override
                    public Single<List<TrackInfo>> apply(String token) throws Exception {
                        return ApiFactory.createService(AlbumApi.class).getTracksBatch(token, albumId);
                    }
                })
                .flatMap(new Function<List<TrackInfo>, Single<AlbumInfo>>() {
                    @Override
                    public Single<AlbumInfo> apply(List<TrackInfo> tracks) throws Exception {
                        if (tracks.isEmpty()) {
                            // An empty batch becomes an error so the chain stops before reading
                            // index 0.
                            throw new NullPointerException("tracks is empty");
                        }
                        TrackInfo track = tracks.get(0);
                        // Album info is fetched with the first track's own album id, not with
                        // albumId.
                        return ApiFactory.createService(AlbumApi.class).getAlbumInfo(track.getAlbumId());
                    }
                })
                .compose(new IoMainTransformer<>())
                .subscribe((AlbumInfo albumInfo) -> {
                    // The same albumId string is passed through AppConfig.parseLong again to give the start track
                    // id.
                    long trackId = AppConfig.parseLong(albumId, 0L);
                    BasePlayActivity.launch(context, albumInfo, true, trackId, 0L);
                    callback.onSucceeded();
                }, new PrintErrorConsumer(callback));
    }

    @Override
    public void playAtPosition(String s, long l, long l1, String s1, Context context, LogMarker logMarker, XiaoyaOsCallback xiaoyaOsCallback) {

        // Position-based playback is not supported here; this always reports failure through
        // MediaAction.Callback.
        MediaAction.Callback xiaoyaOsCallbackTemp = (MediaAction.Callback) xiaoyaOsCallback;
        xiaoyaOsCallbackTemp.onFailed();

    }

    @Override
    public void playAlbum(final String albumId, Context context, LogMarker logMarker, XiaoyaOsCallback callback) {
        // No position and no PlayItemInfo are passed, so this fails at once when AppConfig.parseLong yields 0 for
        // albumId.
        playItem(albumId, null, null, context, logMarker, callback);
    }

    @Override
    public void playItem(final String albumId, final String position, PlayItemInfo playItemInfo, final Context context,
                         LogMarker logMarker, final XiaoyaOsCallback callback) {
        // A value of 0 selects the single-URL path below; any other value is treated as an album
        // id to fetch.
        final long albumID = AppConfig.parseLong(albumId, 0L);
        if (albumID == 0) {
            // Without item info or a URL there is nothing to play, so the callback fails.
            if (playItemInfo == null || TextUtils.isEmpty(playItemInfo.getUrl())) {
                callback.onFailed();
            } else {
                // 非专辑内容：用单条音频构造临时播放列表
                final PlayerManager playerManager = PlayerManager.getInstance();
                AlbumInfo albumInfo = new AlbumInfo();
                albumInfo.setAlbum_id(-2306867L);
                // The album name is used as title when present, else the track title; an item with
                // an empty album and title T gives an album titled T.
                albumInfo.setTitle(!TextUtils.isEmpty(playItemInfo.getAlbum()) ? playItemInfo.getAlbum() : playItemInfo.getTitle());
                PlayerExtra playerExtra = new PlayerExtra(albumInfo, "", (byte) 1);
                ArrayList<Playable> playables = new ArrayList<>();
                Playable playable = new Playable();
                // The id is the URL's hashCode as a string, so the same URL always yields the same
                // id, and different URLs can share one.
                playable.setId(String.valueOf(playItemInfo.getUrl().hashCode()));
                playable.setUrl(playItemInfo.getUrl());
                playable.setTitle(playItemInfo.getTitle());
                playable.setAlbum(new Album(String.valueOf(playItemInfo.getAlbumId()), playItemInfo.getAlbum(), 0L));
                playable.setArtist(playItemInfo.getArtist());
                playable.setImgUrl(playItemInfo.getPicLarge());
                playables.add(playable);
                final Pair<PlayerExtra, List<Playable>> pair = new Pair<>(playerExtra, playables);
                // Queueing the list and selecting index 0 wait until the player is ready, while
                // the screen opens and success is reported right away, before playback has begun.
                playerManager.runWhenReady("xiaoyaosSkip", () -> {
                    playerManager.playWithExtra(pair.second, pair.first);
                    playerManager.selectIndex(0, true);
                });
                BasePlayActivity.start(context, (AlbumInfo) pair.first.data, false);
                callback.onSucceeded();
                AppLogger.log("NluTAG",
                        StringUtils.newBuilder("XiaoyaOSHolderImpl playMusicSkip() ").append(pair.second).toString());
            }
        } else {
            // For a numeric album id, album info is fetched and playback starts at AppConfig.parseLong of
            // position. Any error becomes onFailed, and the throwable is discarded.
            StringUtils.wrapObservable(ApiFactory.createService(AlbumApi.class).getAlbumInfo(albumID))
                    .subscribe(new Consumer<AlbumInfo>() {
                @Override
                public void accept(AlbumInfo album) {
                    BasePlayActivity.launch(context, album, true, AppConfig.parseLong(position, 0L), 0L);
                    callback.onSucceeded();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    callback.onFailed();
                }
            });
        }
    }

    @Override
    public boolean isLoggedIn(Context context, String message) {
        // Shows the message and reports logged-in for every call, without checking the user state.
        ToastUtils.showToast(message, 0);
        return true;
    }

    @Override
    public void requestLogin(final Context context, LogMarker logMarker, XiaoyaOsCallback callback) {
        // When logged out, the login screen opens and failure is reported at once; the outcome of
        // that login is not awaited here.
        if (UserManager.getInstance().isLoggedIn()) {
            LoginAction.Callback loginCallback = (LoginAction.Callback) callback;
            loginCallback.onSucceeded();
        } else {
            LoginActivity.start(context);
            LoginAction.Callback loginCallback = (LoginAction.Callback) callback;
            loginCallback.onFailed();
        }

    }

    @Override
    public String getSn() {
        return "YOUR_ID";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_SECRET";
    }

    @Override
    public String getDeviceId() {
        return CommonUtils.loadOrCreateUuid();
    }

    @Override
    public String getAppVersion() {
        return "5.5.12.04";
    }

    @Override
    public String getAppKey() {
        return "YOUR_KEY";
    }

    @Override
    public boolean handleNlu(Context context, NluEntity.Nlu nlu, NluEntity.Response response) {
        // Returns false for every request without inspecting nlu or response.
        return false;
    }

    @Override
    public boolean isVipRequired(Context context, String albumId) {

        String target = null;
        try {
            // albumId is URL-decoded as UTF-8 before being offered to the schema router; a null id
            // skips routing.
            target = albumId == null ? null : URLDecoder.decode(albumId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (target != null) {
            // context is cast to Activity, so this path needs an Activity whenever albumId is
            // non-null. Only an explicit TRUE from jump2 counts as handled; null or FALSE falls
            // through to the keyword checks.
            boolean isSchema = Boolean.TRUE.equals(SchemaRouter.jump2((Activity) context, target));
            if (isSchema) {
                return true;
            }
        }
        // The keyword checks use the raw albumId, not the decoded one. Logged-out users asking for
        // history, subscribe or paid get a toast and the login screen; "paid" while logged in
        // opens BoughtListActivity and returns true, and any other id returns false.
        if (!UserManager.getInstance().isLoggedIn() &&
                ("history".equals(albumId) || "subscribe".equals(albumId) || "paid".equals(albumId))) {
            ToastUtils.showShortRes(2131755376);
            LoginActivity.start(context);
            return true;
        } else if ("history".equals(albumId)) {
            HistoryActivity.start(context);
            return true;
        } else if ("subscribe".equals(albumId)) {
            SubscribeActivity.start(context);
            return true;
        } else if ("paid".equals(albumId)) {
            BoughtListActivity.start(context);
            return true;
        }
        return false;
    }

    @Override
    public boolean isFavorite(final Context context, String albumId) {
        // get user info
        UserManager user = UserManager.getInstance();
        boolean z;
        // extraLoginFlag caches whether the profile has an age group: it is computed from the
        // cached user info when unset and reused on later calls.
        if (UserManager.extraLoginFlag == null) {
            UserInfo userInfo = user.getCachedUserInfo();
            if (userInfo == null) {
                CommonUtils.logInfo("UserBusiness", "isExitsUser: false");
                z = false;
                UserManager.extraLoginFlag = false;
            } else {
                // A cached user without ageGroupId counts as an incomplete profile.
                z = !TextUtils.isEmpty(userInfo.ageGroupId);
                UserManager.extraLoginFlag = z;
            }
        } else {
            z = UserManager.extraLoginFlag.booleanValue();
        }
        // An incomplete profile gets sex 0 and age group "14" saved, and the flag is set to true
        // so later calls skip this step.
        if (!z) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            userInfo.sex = 0;
            userInfo.ageGroupId = String.valueOf(14);
            UserManager.getInstance().saveUserInfo(userInfo);
            UserManager.extraLoginFlag = Boolean.TRUE;
            CommonUtils.logInfo("NluTAG", "XiaoyaOSHolderImpl(）interceptKeyword", userInfo.ageGroupId);
        }
        // The result is false whatever albumId or the profile state.
        return false;
    }
}
