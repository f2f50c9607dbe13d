/*
 * Holds the parental content-limit setup: a daily time window in minutes since midnight,
 * continuous-listen and break minutes, and a set of limited album ids. The config is fetched from
 * the server at most once every two minutes unless forced. It is saved as JSON in shared
 * preferences and read back from there when a fetch fails before any fetch has succeeded.
 * applyLimitConfig copies the config into fields and into PlayLimitState, then calls
 * refreshLimitState. That method decides whether the current time falls inside the window,
 * notifies listeners on a change, pauses playback, shows a tip, and schedules a re-check for the
 * end of the window.
 */
package app.playback;

import android.app.Activity;
import android.text.TextUtils;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.context.ActivityTracker;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.context.ToastUtils;
import app.history.data.LimitResponse;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.remote.service.ConfigApi;
import app.rx.transform.IoMainTransformer;

/**
 * 内容限制的业务处理逻辑
 */
public class ContentLimitBusiness {
    /**
     * Window start and end in minutes since midnight, compared against hour*60+minute in
     * refreshLimitState.
     */
    public int limitStartMinute;
    public int limitEndMinute;
    public int continuousListenMinutes;
    public int breakIntervalMinutes;
    /**
     * Cleared and refilled as a whole on each applyLimitConfig call.
     */
    public final Set<Long> limitedAlbumIds = new HashSet<>();
    /**
     * Zero until a fetch succeeds. It throttles refreshes and tells loadCacheLimitConfig2 that
     * live config is already loaded.
     */
    public long lastUpdateTime;
    public boolean limited = false;
    /**
     * Volatile flag that blocks a second request while one is in flight. Both request callbacks
     * clear it.
     */
    public volatile boolean refreshing = false;
    /**
     * Pending re-check at the window end, or null when none is scheduled.
     */
    public io.reactivex.disposables.Disposable timer;
    public final List<LimitListener> listeners = new ArrayList<>();
    public static final ContentLimitBusiness instance = new ContentLimitBusiness();

    public ContentLimitBusiness() {
        // Replaces a static listener, so the instance constructed most recently answers
        // TrackRemovalHelper's calls.
        TrackRemovalHelper.listener = new TrackRemovalHelper.RemovalListener() {
            @Override
            public boolean onRemove(Long id) {
                // Passes true, so each check may refresh the config first.
                return checkAlbumLimited(id, true);
            }
        };
    }

    /**
     * 判断专辑是否在限制的范围内
     */
    public boolean isAlbumLimited(Long albumId) {
        // Unlike checkAlbumLimited, null and 0 count as not limited without looking in the set.
        if (albumId == null || albumId == 0L) {
            return false;
        }
        return limitedAlbumIds.contains(albumId);
    }

    /**
     * 刷新时间配置，并且判断是否在限制的范围内
     *
     * @return true 限制
     */
    public boolean checkAlbumLimited(Long albumId, boolean fetchConfig) {
        // A network refresh is asynchronous, so the lookup below uses the set as it stands before
        // any new config arrives.
        if (fetchConfig) {
            checkRefreshConfig2(false);
        }
        return limitedAlbumIds.contains(albumId);
    }

    public static void loadCacheLimitConfig2(ContentLimitBusiness business) {
        AppLogger.debug("ContentLimitBusiness", "loadCacheLimitConfig() " + business.lastUpdateTime);

        // A successful fetch has already applied newer config, so the cache is skipped.
        if (business.lastUpdateTime > 0) {
            return;
        }

        String json = SpUtils.getDefault().preferences.getString("key_content_limit_json", "");
        if (!TextUtils.isEmpty(json)) {
            LimitResponse.LimitConfig limitConfig = JsonUtils.fromJson(LimitResponse.LimitConfig.class, json);
            if (limitConfig != null) {
                business.applyLimitConfig(limitConfig);
                return;
            }
        }

        // Reached when nothing is cached or the JSON parses to null. The fields are left
        // unchanged.
        AppLogger.debug("ContentLimitBusiness", "loadCacheLimitConfig() read json error!");
    }

    /**
     * 检查时间并刷新限制状态
     */
    public void refreshLimitState() {
        /**
         * 检查时间并刷新限制状态，并触发相关通知
         */
        boolean isLimited;
        int remainedMinutes = 0;

        // No window when start equals end or both are non-positive. For example, 0 to 0 means no
        // limit.
        if (limitStartMinute == limitEndMinute || (limitStartMinute <= 0 && limitEndMinute <= 0)) {
            isLimited = false;
        } else {
            Calendar calendar = Calendar.getInstance();
            // currentHour holds minutes since midnight, so 21:30 gives 1290.
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // Same-day window. With 1200 to 1320 at 1290, the state is limited with 30 minutes
            // remaining. The end minute itself is outside the window.
            if (limitEndMinute >= limitStartMinute) {
                if (limitStartMinute <= currentHour && currentHour < limitEndMinute) {
                    isLimited = true;
                    remainedMinutes = limitEndMinute - currentHour;
                } else {
                    isLimited = false;
                }
            } else {
                // Window crossing midnight. With 1320 to 420, at 1380 the remaining time is
                // 1440-1380+420=480. At 60 it is 420-60=360.
                if (limitStartMinute <= currentHour || currentHour < limitEndMinute) {
                    isLimited = true;
                    if (limitStartMinute <= currentHour) {
                        remainedMinutes = 1440 - currentHour + limitEndMinute;
                    } else {
                        remainedMinutes = limitEndMinute - currentHour;
                    }
                } else {
                    isLimited = false;
                }
            }
        }

        // Listeners and the tip act only on a change of state. While limited, the timer is
        // rescheduled on every call so a changed window end takes effect.
        if (limited != isLimited) {
            AppLogger.info("ContentLimitBusiness", "parentControl isLimited() changed " + isLimited + ", " + remainedMinutes);
            limited = isLimited;

            for (LimitListener listener : listeners) {
                listener.onLimitStateChanged(isLimited);
            }

            if (isLimited) {
                // Playback is paused before the tip screen opens.
                new PausePlayerTask().run();

                Activity top = ActivityTracker.getInstance().getTopActivity();
                // Falls back to a toast when there is no top activity or the top activity is
                // finishing.
                if (top != null && !top.isFinishing()) {
                    PlayTimeLimitTipActivity.start(top, 1,
                            0L, formatMinutes(limitStartMinute) + " - " + formatMinutes(limitEndMinute));
                } else {
                    AppLogger.warn("ContentLimitBusiness", "startContentLimitActivity() currentActivity invalid " + top);
                    ToastUtils.showShortRes(R.string.global_play_time_limit_tip);
                }

                // The timer calls this method again at the window end, which clears the limited
                // state.
                scheduleLimitTimer(remainedMinutes);
            } else if (timer != null) {
                // Leaving the window cancels any pending re-check.
                timer.dispose();
                timer = null;
            }
        } else if (isLimited) {
            scheduleLimitTimer(remainedMinutes);
        }
    }

    /**
     * Disposing the previous timer keeps at most one re-check pending. Seconds are ignored, so at
     * 21:30:40 with an end of 1320 the timer fires near 22:00:40, just after the window ends.
     */
    private void scheduleLimitTimer(int remainedMinutes) {
        if (timer != null) {
            timer.dispose();
        }
        timer = io.reactivex.Single.timer(remainedMinutes, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Cleared before the re-check, so refreshLimitState does not dispose the
                        // subscription that is firing.
                        timer = null;
                        refreshLimitState();
                    }
                }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }

    /**
     * 检查刷新配置
     *
     * @param forceRefresh 是否强制刷新
     */
    public void checkRefreshConfig2(boolean forceRefresh) {
        // While a request is in flight, later calls return without recomputing the state.
        if (refreshing) {
            return;
        }

        // Within 120000 ms of the last success, only the window state is recomputed. Because
        // lastUpdateTime starts at 0, the first call always fetches.
        if (!forceRefresh && System.currentTimeMillis() - lastUpdateTime < TimeUnit.MINUTES.toMillis(2)) {
            AppLogger.info("ContentLimitBusiness", "checkRefreshConfig() update time short.");
            refreshLimitState();
            return;
        }
        String uid = UserManager.getInstance().getUid();
        // Without a uid, neither a fetch nor a recomputation happens.
        if (TextUtils.isEmpty(uid)) {
            AppLogger.info("ContentLimitBusiness", "checkRefreshConfig() uid is empty.");
            return;
        }

        refreshing = true;
        ApiFactory.createService(ConfigApi.class).getContentLimit(uid)
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                            @Override
                            public void accept(Object obj) {
                                LimitResponse response = (LimitResponse) obj;
                                refreshing = false;
                                // A failed response falls back to the cache. The cache is only
                                // read if no fetch has succeeded yet.
                                if (!response.isSuccess()) {
                                    AppLogger.warn("ContentLimitBusiness", "checkRefreshConfig() result error ");
                                    loadCacheLimitConfig2(ContentLimitBusiness.this);
                                } else {
                                    // Stamped before applying, so a refresh triggered during apply
                                    // is throttled.
                                    lastUpdateTime = System.currentTimeMillis();
                                    LimitResponse.LimitConfig limitConfig = response.getData();
                                    applyLimitConfig(limitConfig);
                                    // 每次都更新最新的配置
                                    SpUtils.getDefault().preferences.edit()
                                            .putString("key_content_limit_json", JsonUtils.toJson(limitConfig)).apply();
                                    // Listeners get onConfigRefreshed only when the
                                    // continuous-listen or break value is not positive.
                                    if (continuousListenMinutes <= 0 || breakIntervalMinutes <= 0) {
                                        for (LimitListener listener : listeners) {
                                            listener.onConfigRefreshed(true);
                                        }
                                    }
                                }
                            }
                        },
                        new io.reactivex.functions.Consumer() {
                            @Override
                            public void accept(Object obj) {
                                Throwable th = (Throwable) obj;
                                refreshing = false;
                                // A transport error takes the same cache fallback as a failed
                                // response.
                                loadCacheLimitConfig2(ContentLimitBusiness.this);
                                AppLogger.warn("ContentLimitBusiness", "checkRefreshConfig() accept Throwable ", th);
                            }
                        });
    }

    /**
     * 格式化时间
     */
    public final String formatMinutes(int minute) {
        // For example, 1290 gives "21:30" and 65 gives "01:05". Each part below 10 gets a leading
        // zero.
        int hour = minute / 60;
        int sub = minute % 60;

        return (hour < 10 ? "0" : "") + hour + ":" + (sub < 10 ? "0" : "") + sub;
    }

    /**
     * 应用更新的内容限制配置
     */
    public final void applyLimitConfig(LimitResponse.LimitConfig limitConfig) {
        // Reads indexes 0 and 1, so the array must have at least two elements.
        int[] may = limitConfig.getLimitStartEndMinute();
        limitStartMinute = may[0];
        limitEndMinute = may[1];
        continuousListenMinutes = limitConfig.getContinuousListen();
        breakIntervalMinutes = limitConfig.getBreakInterval();
        limitedAlbumIds.clear();
        limitedAlbumIds.addAll(limitConfig.getXXmAlbumIds());

        PlayLimitState playLimitState = PlayLimitState.getInstance();
        // The minute values are stored as they are in playStartTime and limitSeconds.
        playLimitState.playStartTime = continuousListenMinutes;
        playLimitState.limitSeconds = breakIntervalMinutes;

        // Recomputed at once, so a new window takes effect without waiting for a timer.
        refreshLimitState();
        AppLogger.debug("ContentLimitBusiness", "updateLimitConfig() " + Arrays.toString(may), continuousListenMinutes, breakIntervalMinutes);
    }

    /**
     * 内容限制回调监听器
     */
    public interface LimitListener {

        /**
         * 限制状态发生变化
         */
        void onLimitStateChanged(boolean isLimited);

        /**
         * 限制配置刷新回调
         */
        void onConfigRefreshed(boolean isSucceed);
    }
}
