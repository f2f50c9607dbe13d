/*
 * Wraps start-up and a few controls of a speech SDK behind a lazily created singleton. initSdk
 * throttles repeated calls and otherwise starts SDK initialisation based on isVeltaRelInited. That
 * check reads a mobile side and a device side, logs each, treats any exception as not ready, and
 * returns true only when both are ready. The TTS listener methods and stopLocalTts pass straight
 * through without checking.
 */
package veltarel.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.internal.core.websocket.DebugAudioData;
import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.miroria.xiaoyasdk.listener.TtsListener;
import com.miroria.xiaoyasdk.manager.XiaoyaSDKHelper;
import com.miroria.xiaoyasdk.manager.XiaoyaSDKManager;

import app.media.session.AppLogger;
import app.util.CommonUtils;

public class VeltaRelHelper {

    /**
     * Shared by all calls to initSdk. It starts at 0, so the first call is never throttled.
     */
    public static long lastInitTime;

    /**
     * Each call also enables the player on the device SDK before returning the single instance.
     */
    public static VeltaRelHelper getInstance() {
        XiaoyaSDK.getInstance().setPlayerEnabled(true);
        return Holder.INSTANCE;
    }

    /**
     * The instance is created when Holder is first loaded, which the JVM does once, on first use.
     */
    public static class Holder {
        public static final VeltaRelHelper INSTANCE = new VeltaRelHelper();
    }

    public void initSdk(Context context) {
        CommonUtils.logInfo("VeltaRelHelper", "initSdk begin version: " + XiaoyaSDKManager.getInstance().getVersion());
        long now = System.currentTimeMillis();
        long delta = now - lastInitTime;
        // The timestamp is updated even for calls that end up ignored. With calls 600 ms apart,
        // every call after the first sees a delta of 600 and returns early, even once 1200 ms have
        // passed since the first.
        lastInitTime = now;
        // Ignore calls that come within one second of the previous one
        if (delta < 1000) {
            AppLogger.warn("VeltaRelHelper", "initSdk 过快, 直接 return");
            return;
        }
        // Runs init when either the mobile check or the device check in isVeltaRelInited fails.
        if (!isVeltaRelInited()) {
            AppLogger.warn("VeltaRelHelper", "initSdk 初始化 XYMobileSdk && DeviceSdk");
            DebugAudioData.ENABLE = false;
            XiaoyaSDKManager.getInstance().initSDK(
                    context,
                    "YOUR_APP_KEY",
                    "YOUR_APP_SECRET",
                    "YOUR_PRODUCT_ID"
            );
        } else {
            AppLogger.warn("VeltaRelHelper", "initSdk 已初始化");
        }
        AppLogger.warn("VeltaRelHelper", "initSdk end");
    }

    public boolean isVeltaRelInited() {
        boolean isMobileSdkInited, isSdkInited = false;
        try {
            // The mobile side counts as ready only with a non-null context and a non-empty speaker
            // serial number.
            isMobileSdkInited = XYMobileSdk.getContext() != null;
            AppLogger.warn("VeltaRelHelper", "MobileSdk: getContext = " + XYMobileSdk.getContext());
            if (XYMobileSdk.getContext() != null) {
                isMobileSdkInited = isMobileSdkInited && !TextUtils.isEmpty(Constant.getSpeakerSn());
                AppLogger.warn("VeltaRelHelper", String.format("isMobileSdkInited(): productId=%s, productSecret=%s, sn=%s",
                        Constant.getProductId(), "***", Constant.getSpeakerSn()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception during the mobile check counts as not ready rather than propagating.
            isMobileSdkInited = false;
        }

        AppLogger.warn("VeltaRelHelper", "MobileSdk: result=" + isMobileSdkInited);
        try {
            AppLogger.warn("VeltaRelHelper", String.format("isDeviceSdkInited(): isSdkInited()=%s", XiaoyaSDK.getInstance().isSdkInited()));
            isSdkInited = XiaoyaSDK.getInstance().isSdkInited();
        } catch (Exception e) {
            e.printStackTrace();
            isSdkInited = false;
        }
        AppLogger.warn("VeltaRelHelper", "DeviceSdk: result=" + isSdkInited);
        AppLogger.warn("VeltaRelHelper", "isVeltaRelInited: " + (isMobileSdkInited && isSdkInited));
        return isMobileSdkInited && isSdkInited;
    }


    public void removeTtsListener2(TtsListener ttsListener) {
        XiaoyaSDKHelper.getInstance().removeTtsListener(ttsListener);
    }

    public void addTtsListener2(TtsListener ttsListener) {
        XiaoyaSDKHelper.getInstance().addTtsListener(ttsListener);
    }

    /**
     * Returns after a warning, without stopping anything, until isVeltaRelInited is true.
     */
    public void stopRecognize() {
        if (!isVeltaRelInited()) {
            AppLogger.warn("VeltaRelHelper", "stopRecognize(): sdk未初始化");
            return;
        }
        XiaoyaSDK.getInstance().stopRecognize();
    }

    public void stopLocalTts() {
        XiaoyaSDK.getInstance().stopLocalTTS();
    }
}
