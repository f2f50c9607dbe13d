/*
 * Shows a full-screen parental play-time notice in one of two modes and keeps the user from simply
 * backing out of it. Callers launch it through start with a type, a duration and a message.
 * onCreate renders either a formatted message (type 1) or a per-minute countdown (type 2),
 * registers a limit listener with the shared ContentLimitBusiness instance and, for a positive
 * duration, arms a timer that finishes the screen. Back presses and background taps open one
 * reused confirm dialog, and onDestroy undoes the registration, timers and dialog.
 */
package com.miroria.wearkid.ui.tip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.R;

import app.dialog.ConfirmDialog;
import app.playback.ContentLimitBusiness;
import wearkid.ui.tip.CountdownTextUpdater;
import wearkid.ui.tip.PlayTimeLimitTipListener;
import app.context.ActivityTracker;
import app.context.SpUtils;
import app.context.ThrottledClickListener;
import app.media.session.AppLogger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class PlayTimeLimitTipActivity extends BaseActivity {


    /**
     * Both subscriptions are created in onCreate and disposed in onDestroy; either stays null when
     * its branch does not run.
     */
    public Disposable autoCloseTimer;
    public Disposable countdownTimer;


    /**
     * 1 selects the message page and 2 the countdown page; onCreate overwrites it from the intent,
     * and any other value makes the screen log and finish.
     */
    public int pageType = 1;
    public String message;
    /**
     * Wall-clock end of the countdown, set only on the type 2 page: a 300000 ms extra read at time
     * T gives T + 300000.
     */
    public long dueCloseTime;

    public ConfirmDialog dialog;

    public ContentLimitBusiness.LimitListener playLimitListener;

    public boolean isToolbarHidden() {
        return false;
    }


    /**
     * These extras are exactly the keys onCreate reads back, and dueRepeatTimeMillis also serves
     * as the auto-close delay.
     */
    public static void start(Context context, int tipType, long dueRepeatTimeMillis, String tips) {
        Intent intent = new Intent(context, PlayTimeLimitTipActivity.class);
        intent.putExtra("pageType", tipType);
        intent.putExtra("autoCloseTime", dueRepeatTimeMillis);
        intent.putExtra("message", tips);
        context.startActivity(intent);
    }


    /**
     * The end time is persisted only on the countdown page and only while still in the future; a
     * past value is just logged. Then the limited flag is cleared and every tracked activity, this
     * one included, is finished and the tracker list emptied.
     */
    public void onExitClick(View view) {
        if (pageType == 2) {
            long dueTime = dueCloseTime;
            if (dueTime < System.currentTimeMillis()) {
                AppLogger.logWarning("ContentLimitBusiness", "savePlayLimitBreakTime() dueCloseTime invalid.");
            } else {
                SpUtils.getDefault().preferences.edit().putLong("key_play_limit_due_time", dueTime).apply();
            }
        }

        ContentLimitBusiness.instance.limited = false;
        ActivityTracker tracker = ActivityTracker.getInstance();
        for (Activity activity : tracker.activities) {
            activity.finish();
        }
        tracker.activities.clear();
    }

    public static void onKnowClick(View view) {
        ContentLimitBusiness.instance.checkRefreshConfig2(true);
    }

    /**
     * Built once and kept in the field, so later calls only show the same dialog again.
     */
    public final void showExitDialog() {
        if (dialog == null) {
            ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
            params.positiveText = "知道了";
            params.negativeText = "退出应用";
            params.message = "家长管控中，休息一会再来吧~";
            params.messageItalic = true;
            params.positiveListener = PlayTimeLimitTipActivity::onKnowClick;
            params.negativeListener = this::onExitClick;
            dialog = new ConfirmDialog(this, params, null);
        }
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_time_limit_tip);

        Intent intent = getIntent();
        long ms = 0;
        if (intent != null) {
            // A missing pageType extra yields 0, which falls through to the default branch.
            pageType = intent.getIntExtra("pageType",0);
            message = intent.getStringExtra("message");
            ms = intent.getLongExtra("autoCloseTime", 0);
        }

        switch (pageType) {
            case 1:
                TextView textView = findViewById(R.id.message);

                // 富文本处理
                String format = MessageFormat.format(getString(R.string.time_limit_tip_message), message);
                textView.setText(Html.fromHtml(format));
                break;

            case 2:
                // Whole minutes, truncated: 150000 ms gives 2, and anything under 60000 ms gives
                // 0.
                long minutesCount = TimeUnit.MILLISECONDS.toMinutes(ms);
                dueCloseTime = System.currentTimeMillis() + ms;

                // The first tick fires with no initial delay and values run 0 to minutesCount - 1,
                // so a count of 0 emits nothing; ticks are timed on the computation scheduler but
                // delivered on the main thread before the updater touches the view.
                TextView textView1 = findViewById(R.id.message);
                // 每分钟发射一次，共 minutesCount 次
                countdownTimer = Observable.intervalRange(0,
                        (minutesCount),0, 1, TimeUnit.MINUTES, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CountdownTextUpdater(this, textView1, minutesCount));
                break;
            default:
                // Returning here skips the listener, the auto-close timer and the click handler,
                // so onDestroy finds those fields null.
                AppLogger.logWarning("PlayTimeLimitTipActivity", "pageType invalid: " + pageType);
                finish();
                return;
        }

        // The contains check keeps an equal listener from being added twice; onDestroy removes it
        // again.
        playLimitListener = new PlayTimeLimitTipListener(this);
        ContentLimitBusiness business = ContentLimitBusiness.instance;
        if (!business.listeners.contains(playLimitListener)) {
            business.listeners.add(playLimitListener);
        }

        // Auto-close applies to both page types whenever the extra is positive; on the main thread
        // it finishes the screen and clears its own field.
        if (ms > 0) {
            autoCloseTimer = Single.timer(ms, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        finish();
                        autoCloseTimer = null;
                    });
        }

        findViewById(R.id.bg).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                showExitDialog();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playLimitListener != null) {
            ContentLimitBusiness.instance.listeners.remove(playLimitListener);
        }
        if (autoCloseTimer != null) {
            autoCloseTimer.dispose();
        }
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same config check as the dialog's positive button on every return to the
        // foreground.
        ContentLimitBusiness.instance.checkRefreshConfig2(true);
    }
}
