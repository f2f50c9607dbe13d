/*
 * Bridges the voice SDK's callbacks to the app's own listener interfaces through one shared
 * helper. Creating the helper registers it with the SDK as wake-up, volume, speech-recognition,
 * UX-state and TTS-playback observer. Each SDK callback is forwarded, sometimes after parsing, to
 * every listener in the matching list. Callers add and remove listeners on the singleton. The
 * token fetched by the manager is also parked here for later reads.
 */
package com.miroria.xiaoyasdk.manager;

import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.internal.business.tts.ITtsSdk;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.ximalaya.xiaoya.observer.UXStateObserver;
import com.ximalaya.xiaoya.observer.VolumeChangedObserver;
import com.ximalaya.xiaoya.observer.WakeupObserver;
import com.miroria.xiaoyasdk.bean.XiaoyaosToken;
import com.miroria.xiaoyasdk.listener.ASRResultReceiveListener;
import com.miroria.xiaoyasdk.listener.AddPlayBackStateObserve;
import com.miroria.xiaoyasdk.listener.NluResultReceiveListener;
import com.miroria.xiaoyasdk.listener.SpeakRecognizeListener;
import com.miroria.xiaoyasdk.listener.TtsListener;
import com.miroria.xiaoyasdk.listener.VolumeChangedListener;
import com.miroria.xiaoyasdk.listener.WakeupListener;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XiaoyaSDKHelper extends ASRResultObserver implements VolumeChangedListener, WakeupObserver, VolumeChangedObserver, UXStateObserver, ITtsSdk.PlayTtsListener {

    /**
     * Null until saveXiaoyaosToken is called; the manager sets it only after a token response with
     * code 1 and non-null data.
     */
    public XiaoyaosToken mXiaoyaosToken;
    /**
     * Each listener list starts null and is created on the first add call; the notify methods
     * treat a null or empty list as nothing to do.
     */
    public List<WakeupListener> mWakeupListenerList;
    public List<VolumeChangedListener> mVolumeChangedListenerList;
    public List<ASRResultReceiveListener> mASRResultReceiveListenerList;
    public List<SpeakRecognizeListener> mSpeakRecognizeListenerList;
    public List<NluResultReceiveListener> mNluResultReceiveListenerList;
    /**
     * Lazily created by getInstance; creating it is also what subscribes the helper to the SDK.
     */
    public static XiaoyaSDKHelper instance;
    public List<TtsListener> mTtsListeners;
    public List<AddPlayBackStateObserve> mAddPlayBackStateObserveListener;

    /**
     * Registration happens here, so the first getInstance call decides when the helper starts
     * receiving SDK callbacks.
     */
    public XiaoyaSDKHelper(){
        addObserver();
    }

    /**
     * Double-checked creation: the unsynchronized check skips locking once the instance exists,
     * and the second check inside the lock stops two threads from both constructing (and
     * registering) a helper.
     */
    public static XiaoyaSDKHelper getInstance() {
        if (instance == null) {
            synchronized (XiaoyaSDKHelper.class) {
                if (instance == null) {
                    instance = new XiaoyaSDKHelper();
                }
            }
        }
        return instance;
    }

    //region 观察者相关
    private void addObserver(){
        // The same object is passed to all five registrations because the class itself implements
        // every observer interface.
        XiaoyaSDK.getInstance().addWakeupObserver(this);
        XiaoyaSDK.getInstance().addVolumeChangedObserver(this);
        XiaoyaSDK.getInstance().addASRResultObserver(this);
        XiaoyaSDK.getInstance().addStateObserver(this);
        XiaoyaSDK.getInstance().addPlayTtsListener(this);
    }

    /**
     * Undoes all five registrations made in addObserver.
     */
    public void removeObserver(){
        // The listener lists and the singleton are left untouched, so listeners stay registered
        // but get nothing until addObserver runs again, and only the constructor calls it.
        XiaoyaSDK.getInstance().removeWakeupObserver(this);
        XiaoyaSDK.getInstance().removeVolumeChangedObserver(this);
        XiaoyaSDK.getInstance().removeASRResultObserver(this);
        XiaoyaSDK.getInstance().removeStateObserver(this);
        XiaoyaSDK.getInstance().removePlayTtsListener(this);
    }

    /**
     * A null listener is ignored, and contains (equals-based) keeps a listener from being added
     * twice, so each registered listener is notified once per event.
     */
    public void addWakeupListener(WakeupListener mWakeupListener){
        if (mWakeupListenerList == null){
             mWakeupListenerList = new ArrayList();
        }
        if (mWakeupListener != null){
            if (!mWakeupListenerList.contains(mWakeupListener)){
                mWakeupListenerList.add(mWakeupListener);
            }
        }
    }

    /**
     * Removing a null, an unregistered listener, or removing before any add is a silent no-op.
     */
    public void removeWakeupListener(WakeupListener mWakeupListener){
        if (mWakeupListener != null){
            if (mWakeupListenerList != null && mWakeupListenerList.contains(mWakeupListener)){
                mWakeupListenerList.remove(mWakeupListener);
            }
        }
    }

    public void addVolumeChangedListener(VolumeChangedListener listener) {
        if (mVolumeChangedListenerList == null) {
            mVolumeChangedListenerList = new ArrayList<>();
        }
        if (listener != null) {
            if (!mVolumeChangedListenerList.contains(listener)) {
                mVolumeChangedListenerList.add(listener);
            }
        }
    }

    public void removeVolumeChangedListener(VolumeChangedListener listener) {
        if (listener != null) {
            if (mVolumeChangedListenerList != null && mVolumeChangedListenerList.contains(listener)) {
                mVolumeChangedListenerList.remove(listener);
            }
        }
    }

    public void addASRResultReceiveListener(ASRResultReceiveListener listener) {
        if (mASRResultReceiveListenerList == null) {
            mASRResultReceiveListenerList = new ArrayList<>();
        }
        if (listener != null) {
            if (!mASRResultReceiveListenerList.contains(listener)) {
                mASRResultReceiveListenerList.add(listener);
            }
        }
    }

    public void removeASRResultReceiveListener(ASRResultReceiveListener listener) {
        if (listener != null) {
            if (mASRResultReceiveListenerList != null && mASRResultReceiveListenerList.contains(listener)) {
                mASRResultReceiveListenerList.remove(listener);
            }
        }
    }

    public void addNluResultReceiveListener(NluResultReceiveListener listener) {
        if (mNluResultReceiveListenerList == null) {
            mNluResultReceiveListenerList = new ArrayList<>();
        }
        if (listener != null) {
            if (!mNluResultReceiveListenerList.contains(listener)) {
                mNluResultReceiveListenerList.add(listener);
            }
        }
    }

    public void removeNluResultReceiveListener(NluResultReceiveListener listener) {
        if (listener != null) {
            if (mNluResultReceiveListenerList != null && mNluResultReceiveListenerList.contains(listener)) {
                mNluResultReceiveListenerList.remove(listener);
            }
        }
    }

    /**
     * Unlike the other add methods this one neither skips null nor checks for duplicates, so a
     * listener added twice receives playStart and playEnd twice.
     */
    public void addTtsListener(TtsListener listener) {
        if (mTtsListeners == null) {
            mTtsListeners = new ArrayList<>();
        }
        mTtsListeners.add(listener);
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice needs two remove
     * calls.
     */
    public void removeTtsListener(TtsListener listener) {
        if (!CommonUtils.isCollectionEmpty(mTtsListeners)) {
            mTtsListeners.remove(listener);
        }
    }

    public void addSpeakRecognizeListener(SpeakRecognizeListener listener) {
        if (mSpeakRecognizeListenerList == null) {
            mSpeakRecognizeListenerList = new ArrayList<>();
        }
        if (listener != null) {
            if (!mSpeakRecognizeListenerList.contains(listener)) {
                mSpeakRecognizeListenerList.add(listener);
            }
        }
    }

    public void removeSpeakRecognizeListener(SpeakRecognizeListener listener) {
        if (listener != null) {
            if (mSpeakRecognizeListenerList != null && mSpeakRecognizeListenerList.contains(listener)) {
                mSpeakRecognizeListenerList.remove(listener);
            }
        }
    }

    /**
     * Listeners are called in registration order on whatever thread the SDK callback arrives on; a
     * listener that adds or removes wake-up listeners from inside the callback makes the for-each
     * over the ArrayList throw ConcurrentModificationException.
     */
    private void notifyWakeup() {
        if (mWakeupListenerList != null && mWakeupListenerList.size() > 0) {
            for (WakeupListener wakeupListener : mWakeupListenerList) {
                wakeupListener.onWakeUpDetected();
            }
        }
    }

    private void notifyVolumeChange(boolean isDucking, float volume) {
        if (mVolumeChangedListenerList != null && mVolumeChangedListenerList.size() > 0) {
            for (VolumeChangedListener listener : mVolumeChangedListenerList){
                listener.onVolumeChange(isDucking,volume);
            }
        }
    }

    private void notifyASRResult(boolean isFinal,String result) {
        if (mASRResultReceiveListenerList != null && mASRResultReceiveListenerList.size() > 0){
            for (ASRResultReceiveListener listener : mASRResultReceiveListenerList){
                listener.onASRResultReceive(isFinal,result);
            }
        }
    }

    //endregion

    public void saveXiaoyaosToken(XiaoyaosToken xiaoyaosToken) {
        // Overwrites any earlier token; there is no merge.
        mXiaoyaosToken = xiaoyaosToken;
    }

    public XiaoyaosToken getXiaoyaosToken() {
        return mXiaoyaosToken;
    }

    /**
     * 小雅SDK回调
     */
    @Override
    public void onWakeUpDetected() {
        notifyWakeup();
    }

    @Override
    public void onASRResultReceive(String voiceResult) {
        try {
            // The payload must be a JSON object with a boolean "isEnd" and a string "asr"; for
            // example {"isEnd":true,"asr":"hello"} notifies listeners with (true, "hello").
            JSONObject voiceJson = new JSONObject(voiceResult);
            notifyASRResult(voiceJson.getBoolean("isEnd"), voiceJson.getString("asr"));
        } catch (Exception e) {
            // Malformed JSON or a missing key throws JSONException, which lands here, so no
            // listener hears about that result.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onVolumeChange(boolean isDucking, float volume) {
        notifyVolumeChange(isDucking, volume);
    }

    @Override
    public void onNluResultReceive(String nluResult) {
        // The NLU result is passed on as the raw string, with no parsing, unlike the ASR path.
        notifyNleResult(nluResult);
    }

    private void notifyNleResult(String nluResult) {
        if (mNluResultReceiveListenerList != null && mNluResultReceiveListenerList.size() > 0) {
            for (NluResultReceiveListener listener : mNluResultReceiveListenerList) {
                listener.onNluResultReceive(nluResult);
            }
        }
    }

    /**
     * 语音回调
     *
     * @param uxState 回调
     */
    @Override
    public void onUXStateChanged(int uxState) {
        // The SDK's integer state is forwarded unchanged; listeners interpret the value
        // themselves.
        if (mSpeakRecognizeListenerList != null && mSpeakRecognizeListenerList.size() > 0) {
            for (SpeakRecognizeListener listener : mSpeakRecognizeListenerList){
                listener.onRecognizeChanged(uxState);
            }
        }
    }

    /**
     * Same null and duplicate rules as the other add methods, and the list is created on first
     * use.
     */
    public void mAddPlayBackStateObserveListener(AddPlayBackStateObserve observeListener) {
        if (mAddPlayBackStateObserveListener == null) {
            mAddPlayBackStateObserveListener = new ArrayList<AddPlayBackStateObserve>();
        }
        if (observeListener != null) {
            if (!mAddPlayBackStateObserveListener.contains(observeListener)) {
                mAddPlayBackStateObserveListener.add(observeListener);
            }
        }
    }

    @Override
    public void onStart() {
        // The SDK's TTS start event maps to playStart on each TTS listener; nothing happens while
        // the list is null or empty.
        if (!CommonUtils.isCollectionEmpty(mTtsListeners)) {
            for (TtsListener listener : mTtsListeners) {
                listener.playStart();
            }
        }
    }

    @Override
    public void onEnd() {
        // Mirrors onStart, mapping the TTS end event to playEnd.
        if (!CommonUtils.isCollectionEmpty(mTtsListeners)) {
            for (TtsListener listener : mTtsListeners) {
                listener.playEnd();
            }
        }
    }
}
