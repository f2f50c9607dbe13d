package com.ximalaya.xiaoya;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.callback.XYCallback;
import com.ximalaya.xiaoya.internal.business.tts.ITtsSdk;
import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.ximalaya.xiaoya.observer.UXStateObserver;
import com.ximalaya.xiaoya.observer.VolumeChangedObserver;
import com.ximalaya.xiaoya.observer.WakeupObserver;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the voice assistant SDK (speech recognition, understanding, TTS and wake-up), which
 * no registry serves. Its microphone and speaker are devices: the "spoken" text is read from the
 * system property {@code wearkid.asr.text} when recognition starts, and TTS reports its start and
 * end and speaks nothing. There is no language understanding: the NLU result carries the text
 * only. No wake word is ever heard and the volume is never ducked. Every callback comes on the
 * main thread.
 */
public class XiaoyaSDK {

    public static final String ASR_TEXT_PROPERTY = "wearkid.asr.text";

    private static final XiaoyaSDK INSTANCE = new XiaoyaSDK();
    private static final Object RECOGNITION = new Object();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WakeupObserver> wakeupObservers = new CopyOnWriteArrayList<>();
    private final List<VolumeChangedObserver> volumeObservers = new CopyOnWriteArrayList<>();
    private final List<ASRResultObserver> asrObservers = new CopyOnWriteArrayList<>();
    private final List<UXStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<ITtsSdk.PlayTtsListener> ttsListeners = new CopyOnWriteArrayList<>();
    private volatile boolean sdkInited;
    private int initFailCode;
    private boolean playerEnabled;

    public static XiaoyaSDK getInstance() {
        return INSTANCE;
    }

    public static class Config {
        public String productSecret;
        public String productID;
        public String platformID;
        public String deviceId;
        public String packageForLicense;

        public void setProductSecret(String productSecret) {
            this.productSecret = productSecret;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setPlatformID(String platformID) {
            this.platformID = platformID;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPackageForLicense(String packageForLicense) {
            this.packageForLicense = packageForLicense;
        }
    }

    /** Fails with -1 when the config lacks the product id or the device id. */
    public void initSdk(Context context, final Config config, final XYCallback<Void> callback) {
        final boolean valid = !TextUtils.isEmpty(config.productID) && !TextUtils.isEmpty(config.deviceId);
        if (valid) {
            XYMobileSdk.init(context);
            Constant.save(config.productID, config.deviceId);
        }
        sdkInited = valid;
        initFailCode = valid ? 0 : -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess(null);
                } else {
                    callback.onFail(-1, "productID and deviceId are required");
                }
            }
        });
    }

    /** The sign-in service is not rebuilt: any credential that is given is accepted. */
    public void loginByCredential(final String credential, final XYCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(credential)) {
                    callback.onFail(-1, "credential is empty");
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public boolean isSdkInited() {
        return sdkInited;
    }

    public int initFailCode() {
        return initFailCode;
    }

    public String sdkVersion() {
        return "stand-in";
    }

    public void setPlayerEnabled(boolean enabled) {
        playerEnabled = enabled;
    }

    /** The SDK's own player has nothing to play. */
    public void play() {
    }

    public void addWakeupObserver(WakeupObserver observer) {
        add(wakeupObservers, observer);
    }

    public void removeWakeupObserver(WakeupObserver observer) {
        wakeupObservers.remove(observer);
    }

    public void addVolumeChangedObserver(VolumeChangedObserver observer) {
        add(volumeObservers, observer);
    }

    public void removeVolumeChangedObserver(VolumeChangedObserver observer) {
        volumeObservers.remove(observer);
    }

    public void addASRResultObserver(ASRResultObserver observer) {
        add(asrObservers, observer);
    }

    public void removeASRResultObserver(ASRResultObserver observer) {
        asrObservers.remove(observer);
    }

    public void addStateObserver(UXStateObserver observer) {
        add(stateObservers, observer);
    }

    public void removeStateObserver(UXStateObserver observer) {
        stateObservers.remove(observer);
    }

    public void addPlayTtsListener(ITtsSdk.PlayTtsListener listener) {
        add(ttsListeners, listener);
    }

    public void removePlayTtsListener(ITtsSdk.PlayTtsListener listener) {
        ttsListeners.remove(listener);
    }

    private static <T> void add(List<T> list, T item) {
        if (item != null && !list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * Listens (UX state 1), hears the text of the wearkid.asr.text property, reports it as a
     * partial and then a final ASR result, then as the NLU result, and goes idle (UX state 0).
     * Nothing is heard when the property is unset or empty.
     */
    public void startRecognize() {
        handler.removeCallbacksAndMessages(RECOGNITION);
        final String text = System.getProperty(ASR_TEXT_PROPERTY, "");
        post(new Runnable() {
            @Override
            public void run() {
                notifyState(1);
            }
        });
        if (!text.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifyAsr(false, text);
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    notifyAsr(true, text);
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    String id = UUID.randomUUID().toString();
                    NluResult result = new NluResult(text);
                    String json = GsonSingleton.get().toJson(result);
                    for (ASRResultObserver observer : asrObservers) {
                        observer.onNluResultReceive(id, result);
                        observer.onNluResultReceive(json);
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                notifyState(0);
            }
        });
    }

    /** Drops what recognition has not reported yet. */
    public void stopRecognize() {
        handler.removeCallbacksAndMessages(RECOGNITION);
    }

    private void post(Runnable runnable) {
        handler.postAtTime(runnable, RECOGNITION, android.os.SystemClock.uptimeMillis());
    }

    private void notifyState(int uxState) {
        for (UXStateObserver observer : stateObservers) {
            observer.onUXStateChanged(uxState);
        }
    }

    private void notifyAsr(boolean isEnd, String text) {
        String json = GsonSingleton.get().toJson(new AsrResult(isEnd, text));
        for (ASRResultObserver observer : asrObservers) {
            observer.onASRResultReceive(json);
        }
    }

    private static final class AsrResult {
        final boolean isEnd;
        final String asr;

        AsrResult(boolean isEnd, String asr) {
            this.isEnd = isEnd;
            this.asr = asr;
        }
    }

    /** Speaks nothing: the listeners hear the start and the end of the speech. */
    public void playLocalTTS(String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ITtsSdk.PlayTtsListener listener : ttsListeners) {
                    listener.onStart();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ITtsSdk.PlayTtsListener listener : ttsListeners) {
                    listener.onEnd();
                }
            }
        });
    }

    /** Nothing is being spoken, so there is nothing to stop. */
    public void stopLocalTTS() {
    }
}
