/*
 * Reports a subscribe result. On failure it speaks an error with state 202 and no onRequestEnd. On
 * success it ends the request that SubscribeAction started, speaks a confirmation, and reports
 * state 200.
 */
package app.nlu.action;

import app.nlu.XiaoyaOs;

import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

public class SubscribeCallback implements XiaoyaOs.XiaoyaOsCallback {
    public final SubscribeAction subscribeAction;
    public final NluCallback callback;

    public SubscribeCallback(SubscribeAction subscribeAction, NluCallback callback) {
        this.subscribeAction = subscribeAction;
        this.callback = callback;
    }

    @Override
    public void onFailed() {
        callback.onNluError("订阅失败", 1);
        callback.onState(202);
    }

    @Override
    public void onSucceeded() {
        callback.onRequestEnd(subscribeAction);
        callback.onNluError("订阅成功", 1);
        callback.onState(200);
    }
}
