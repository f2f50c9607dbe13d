package com.ximalaya.xiaoya.callback;

// Stand-in for the voice assistant SDK's XYCallback (the SDK is not served).
public abstract class XYCallback<T> {

    public void onSuccess(T result) {
    }

    public void onFail(int errCode, String errMsg) {
    }
}
