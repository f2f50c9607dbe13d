package com.miroria.xiaoyasdk.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the response on as its body text. A body that cannot be read counts as a failure.
 */
public abstract class WrapCallback implements Callback {

    public abstract void onFailureWrap(Call call, IOException e);

    public abstract void onResponseWrap(Call call, String response);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailureWrap(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            onFailureWrap(call, e);
            return;
        }
        onResponseWrap(call, body);
    }
}
