/*
 * A single process-wide holder for play-limit values, created lazily with double-checked locking.
 * ContentLimitBusiness writes its configured minute values into playStartTime and limitSeconds.
 * showLimitTip sends a time-limit broadcast and then opens the limit tip screen over the top
 * activity. It shows a toast instead when there is no activity or the screen fails to start.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;

import java.util.concurrent.TimeUnit;

import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.ToastUtils;
import app.util.CommonUtils;

public class PlayLimitState {
    /**
     * Volatile, which the double-checked locking in getInstance needs so that a fully built
     * instance is seen.
     */
    public static volatile PlayLimitState instance;

    /**
     * -1 until applyLimitConfig supplies values.
     */
    public volatile long playStartTime = -1;
    public volatile long limitSeconds = -1;
    public volatile long playedDuration = 0;
    public volatile long lastCheckTime = 0;
    public volatile int status = 0;

    public static PlayLimitState getInstance() {
        if (instance == null) {
            synchronized (PlayLimitState.class) {
                if (instance == null) {
                    instance = new PlayLimitState();
                }
            }
        }
        return instance;
    }

    /**
     * 显示播放限制提示
     */
    public final void showLimitTip() {
        Context appCtx = ContextUtils.appContext;
        appCtx.sendBroadcast(new Intent("ACTION_TIME_LIMIT"));

        ActivityTracker tracker = ActivityTracker.getInstance();
        Activity currentActivity = tracker.getTopActivity();
        CommonUtils.logInfo("ChildrenAntiAddiction", "visibility：" + (tracker.startedCount > 0));
        CommonUtils.logInfo("ChildrenAntiAddiction", "currentActivity：" + currentActivity);

        if (currentActivity != null) {
            // Skips opening the tip when one is already on top, so tips are not stacked.
            if (currentActivity instanceof PlayTimeLimitTipActivity) {
                CommonUtils.logError("ChildrenAntiAddiction", "currentActivity is PlayTimeLimitTip");
            } else {
                try {
                    // Mode 2 with limitSeconds converted to milliseconds, so 30 becomes 30000. The
                    // window tip in ContentLimitBusiness uses mode 1.
                    PlayTimeLimitTipActivity.start(currentActivity, 2,
                            TimeUnit.SECONDS.toMillis(limitSeconds), null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CommonUtils.logInfo("ChildrenAntiAddiction", "stopPlay exception：" + ex.getMessage());
                    ToastUtils.showShortRes(R.string.global_play_time_limit_tip);
                }
            }
        } else {
            ToastUtils.showShortRes(R.string.global_play_time_limit_tip);
        }
    }
}
