/*
 * Runs once when the main thread's message queue goes idle: logs the activity's title and calls
 * onUiReady. Returning false from queueIdle removes the handler after this single call.
 */
package app.poem.home;

import android.os.MessageQueue;

import app.util.CommonUtils;

import com.miroria.wearkid.poem.home.BaseActivity;

public class ActivityIdleHandler implements MessageQueue.IdleHandler {
    public final BaseActivity activity;

    public ActivityIdleHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        CommonUtils.logInfo(BaseActivity.getTitleText(this.activity), "idleHandlerEvent");
        this.activity.onUiReady();
        return false;
    }
}
