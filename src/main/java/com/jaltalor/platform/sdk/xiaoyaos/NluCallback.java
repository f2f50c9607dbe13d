/*
 * Declares the callbacks for Nlu requests: start and end around an Action, the parsed result or an
 * error code with the request body, reply, text and state updates, and shouldHandle to accept or
 * skip a request.
 */
package com.jaltalor.platform.sdk.xiaoyaos;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import androidx.annotation.Keep;

import app.nlu.action.Action;

/**
 * 语义数据回调;
 */
@Keep
public interface NluCallback {
    void onRequestStart(Action action);

    void onRequestEnd(Action action);

    void onNluResult(String requestBody, String responseBody, NluEntity.Nlu nlu);

    void onNluError(String requestBody, int code);

    void onReply(String text);

    void onText(String text);

    void onState(int state);

    boolean shouldHandle(String requestBody, String actionUuid);
}
