/*
 * Defers the activity's onRoomAttach until the main thread's message queue first goes idle.
 */
package app.taldaro.room;

import android.os.MessageQueue;

import app.util.CommonUtils;
import com.miroria.wearkid.taldaro.BaseSuperActivity;

/**
 * 主线程队列，获取handler空闲事件
 */
public class IdleHandlerCallback implements MessageQueue.IdleHandler {

    public final BaseSuperActivity activity;

    public IdleHandlerCallback(BaseSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        CommonUtils.logInfo(BaseSuperActivity.getLogTag(activity), "idleHandlerEvent");
        activity.onRoomAttach();
        // Returning false removes this handler from the queue, so onRoomAttach runs once per
        // registration.
        return false;
    }
}
