/*
 * Base for the app's activities. It applies the screen density update on every resource lookup and
 * at create and resume, and logs each lifecycle step with the class's simple name. It reports page
 * enter and leave to ActivityTracker and page start and end to Umeng, and keeps a public visible
 * flag in step with the lifecycle. On start it may add top padding to the window for some device
 * models, and it drops a repeated start of the same target within 500 ms.
 */
package com.miroria.baseuicomponent;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.media.session.AppLogger;
import app.context.ScreenDensityUtil;
import app.playback.UserManager;
import app.context.ActivityTracker;
import app.util.CommonUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * @Description: 所有Activity的基类
 */
public abstract class BaseActivity extends SwipeBackActivity implements ActivityTracker.Callback {

    public boolean visible = false;
    public String pageName;

    @Override
    public Resources getResources() {
        // Runs the density update on every call, so anything read through this activity's
        // resources sees the adjusted values.
        Resources res = super.getResources();
        ScreenDensityUtil.updateDensity2(res);
        return res;
    }

    @Override
    public void onBackPressed() {
        // Analytics failures are logged and swallowed.
        try {
            PageAnalytics.onBackPressed();
        } catch (Throwable e) {
            CommonUtils.logError("BaseActivity", "onBackPressed error: " + e.getMessage());
        }
        AppLogger.log("BaseActivity", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Density is updated before super.onCreate so resources used during creation already have
        // it. pageName is set first because every later lifecycle log reads it.
        ScreenDensityUtil.updateDensity2(getResources());
        pageName = getClass().getSimpleName();
        AppLogger.log("BaseActivity", "onCreate", pageName);

        super.onCreate(savedInstanceState);
        ActivityTracker.register(this, this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        AppLogger.log("BaseActivity", "onDestroy", pageName);
        super.onDestroy();
    }

    //Handle physical key events
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        AppLogger.log("BaseActivity", "onPause", pageName);
        super.onPause();

        visible = false;

        ActivityTracker.onPageLeave(this.getClass().getName());

        // umeng analytics
        MobclickAgent.onPageEnd(this.getClass().getCanonicalName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        AppLogger.log("BaseActivity", "onResume", pageName);
        ScreenDensityUtil.updateDensity2(getResources());
        super.onResume();

        visible = true;

        ActivityTracker.onPageEnter(this.getClass().getName(), this);

        // umeng analytics
        MobclickAgent.onPageStart(this.getClass().getCanonicalName()); //手动统计页面("PageName"为页面名称，可自定义)
        MobclickAgent.onResume(this);

    }

    @Override
    public void onStart() {
        AppLogger.log("BaseActivity", "onStart", pageName);
        // The model comes from UserManager.customerIsbn when set, and otherwise from the device's
        // Build.MODEL.
        String model = UserManager.customerIsbn;
        if (TextUtils.isEmpty(model)) {
            model = android.os.Build.MODEL;
        }
        Log.d("TAG", "isDDBTopRounded: model = " + model);
        boolean isBottom = false;
        // Matches either one exact name or the suffix after the last underscore: "abc_rd" gives
        // "rd" and sets isBottom, while "a_b_x" gives "x" and does not. A name without an
        // underscore matches only the exact value.
        if (!TextUtils.isEmpty(model)) {
            if ("lbdzhysdb".equals(model)) {
                isBottom = true;
            } else if (model.contains("_")) {
                isBottom = (model.substring(model.lastIndexOf("_") + 1)).equals("rd");
            }
        }

        // Pads the decor view 100 pixels at the top before super.onStart. AppLogger.forcePadding
        // applies the padding for any model, and nothing here clears it.
        if(( isBottom || AppLogger.forcePadding) && getWindow() != null){
            View mDecorView = getWindow().getDecorView();
            mDecorView.setPadding(0, 100, 0, 0);
        }

        super.onStart();
        // The flag turns true here, before onResume, and goes back to false at onPause.
        visible = true;

    }

    @Override
    public void onStop() {
        AppLogger.log("BaseActivity", "onStop", pageName);
        super.onStop();

        visible = false;
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // An activity whose simple name is a substring of "MainActivity", such as MainActivity
        // itself, skips the repeat guard and always starts.
        if ("MainActivity".contains(this.getClass().getSimpleName())) {
            super.startActivityForResult(intent, requestCode, options);
        } else {
            boolean canStart = true;
            String thisTag;
            if (intent.getComponent() != null) {
                thisTag = intent.getComponent().getClassName();
                // A start with the same component class as the last one within 500 ms is dropped.
                // The target and time are recorded even for a dropped start, so taps every 300 ms
                // keep being blocked.
                if (thisTag.equals(lastStartTarget) && lastStartTime >= SystemClock.uptimeMillis() - 500L) {
                    canStart = false;
                }
                lastStartTarget = thisTag;
                lastStartTime = SystemClock.uptimeMillis();
            } else {
                // Without a component the action string is the key. An intent with neither always
                // starts and leaves the recorded target as it was.
                if (intent.getAction() != null) {
                    thisTag = intent.getAction();
                    if (thisTag.equals(lastStartTarget) && lastStartTime >= SystemClock.uptimeMillis() - 500L) {
                        canStart = false;
                    }
                    lastStartTarget = thisTag;
                    lastStartTime = SystemClock.uptimeMillis();
                }

            }

            if (canStart) {
                super.startActivityForResult(intent, requestCode, options);
            } else {
                CommonUtils.logInfo("BaseActivity", "start activity too short");
            }
        }
    }

    public String lastStartTarget;
    public long lastStartTime;
    public boolean recordingEnabled = true;
}
