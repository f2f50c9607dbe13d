package com.ximalaya.xiaoya.observer;

import com.ximalaya.xiaoya.bean.NluResult;

// Stand-in for the voice assistant SDK's ASRResultObserver (the SDK is not served): the speech
// recognition text, as JSON {"isEnd":..,"asr":..}, and the understanding of it.
public abstract class ASRResultObserver {

    public void onASRResultReceive(String asrResult) {
    }

    public void onNluResultReceive(String id, NluResult nluResult) {
    }

    public void onNluResultReceive(String nluResult) {
    }

    public void onError(Exception e) {
    }
}
