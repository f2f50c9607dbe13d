/*
 * Interim screen that, on the main thread's first idle moment, reflectively calls a static init
 * method on a class obtained from CommonUtils, then launches voice search after 2 seconds and
 * finishes. The delayed runnable is kept in a field so that onDestroy can cancel it if the
 * activity goes away before it fires.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;

import com.miroria.baseuicomponent.BaseActivity;

import app.util.CommonUtils;

import java.lang.reflect.Method;

public class ProgressActivity extends BaseActivity {

    private Runnable startOsRunnable;

    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, ProgressActivity.class);
        // The bundle is empty, so the started activity receives no extras.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492940);

        // The idle handler runs once the queue has drained after the layout is set, so init does
        // not hold up the first frame; returning false removes the handler after that single call.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                CommonUtils.logInfo("ProgressActivity", "queueIdle");
                try {
                    Class<?> voiceSearchActivity = CommonUtils.getVoiceSearchActivity();
                    // getDeclaredMethod finds an init method declared on that class with any
                    // visibility, and invoke(null) requires it to be static with no parameters.
                    Method init = voiceSearchActivity.getDeclaredMethod("init");
                    init.setAccessible(true);
                    init.invoke(null);
                } catch (Exception e) {
                    // A failed init is logged and swallowed, and the delayed launch still happens.
                    e.printStackTrace();
                    CommonUtils.logError("StartOSUtil", "initSdk 异常");
                }

                return false;
            }
        });
        // The runnable is posted on a view and stored, so the same reference can be removed in
        // onDestroy.
        findViewById(2131296885).postDelayed(startOsRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtils.logInfo("ProgressActivity", "startOSActivity");
                CommonUtils.startVoiceSearch(ProgressActivity.this);
                finish();
            }
        }, 2000);


    }

    @Override
    public void onResume() {
        super.onResume();

        CommonUtils.logInfo("ProgressActivity", "onResume");
    }

    @Override
    public void onDestroy() {
        // Removes the launch if it is still pending; if it has already run, this has no effect.
        findViewById(2131296885).removeCallbacks(startOsRunnable);
        super.onDestroy();
    }
}
