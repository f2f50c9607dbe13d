/*
 * Bootstraps the voice SDK. It fetches a token over HTTP using the app key, secret and product id
 * together with the device's Android ID. It validates the response, persists it and hands it to
 * the helper, then builds an SDK config from it. After the SDK reports a successful init, it logs
 * in with the stored credential. The steps run in a fixed asynchronous chain: initSDK, then the
 * HTTP callback, then initOSSDK, then the SDK init callback, then loginByCredential.
 */
package com.miroria.xiaoyasdk.manager;

import android.content.Context;
import android.provider.Settings;

import app.config.AppConfig;

import com.umeng.analytics.MobclickAgent;
import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.callback.XYCallback;
import com.miroria.xiaoyasdk.bean.XiaoyaosToken;
import com.miroria.xiaoyasdk.net.MyOrionClient;
import com.miroria.xiaoyasdk.net.WrapCallback;
import com.miroria.xiaoyasdk.util.PreferencesUtils;

import vendor.text.common.util.StringUtils;
import com.google.gson.Gson;
import app.http.HttpClients;
import app.util.CommonUtils;
import app.media.session.AppLogger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

import java.io.IOException;

public class XiaoyaSDKManager {
    public static final String TAG = "XiaoyaSDKManager";
    /**
     * Set only by a successful credential login and never reset in this class, so a later
     * loginByCredential call becomes a no-op.
     */
    public boolean isLoginCredential = false;
    public Context mContext;
    public String mDeviceId;
    public static XiaoyaSDKManager instance;

    public static XiaoyaSDKManager getInstance() {
        if (instance == null) {
            synchronized (XiaoyaSDKManager.class) {
                if (instance == null) {
                    instance = new XiaoyaSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a GET request whose query carries deviceId (the Android ID), deviceType "2", appKey,
     * appSecret and sn (the product id); the host may be rewritten by ApiFactory.hostUrl before
     * parsing.
     */
    private Request getRequest(Context context, String appKey, String appSecret, String productId) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        HttpUrl parse = null;
        try {
            parse = HttpUrl.parse(app.http.ApiFactory.hostUrl("https://api.voice-platform.example/os-skill/getToken?"));
        } catch (IllegalArgumentException e) {
        }
        HttpUrl.Builder urlBuilder = parse.newBuilder();
        urlBuilder.addQueryParameter("deviceId", androidId);
        urlBuilder.addQueryParameter("deviceType", "2");
        urlBuilder.addQueryParameter("appKey", appKey);
        urlBuilder.addQueryParameter("appSecret", appSecret);
        urlBuilder.addQueryParameter("sn", productId);
        Request.Builder builder = new Request.Builder();
        builder.url(urlBuilder.build());
        builder.get();
        return builder.build();
    }


    /**
     * Any null argument or empty string ends the call after an error log, and then no request is
     * sent and no state is changed.
     */
    public void initSDK(Context context,String appKey,String appSecret,String productId){
        if (context == null || appKey==null || appSecret==null||productId==null){
            CommonUtils.logError(TAG,"init sdk error,constants is null");
            return;
        }
        if (appKey.isEmpty() || appSecret.isEmpty()||productId.isEmpty()){
            CommonUtils.logError(TAG,"init SDK error,constants is empty");
            return;
        }
        // The application context is kept because the HTTP and SDK callbacks use it long after
        // this method returns, and it does not tie the manager to a caller's Activity.
        mContext = context.getApplicationContext();
        mDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The request is asynchronous, so initSDK returns before any token exists; the rest of
        // initialization continues only inside onResponseWrap.
        HttpClients.getDefaultClient().newCall(getRequest(mContext, appKey, appSecret, productId)).enqueue(new WrapCallback() {
            @Override
            public void onFailureWrap(Call call, IOException e) {
                CommonUtils.logError(TAG,"fetch config error:",e.getMessage());
            }


            @Override
            public void onResponseWrap(Call call, String response) {
                CommonUtils.logInfo(TAG,"fetch config");
                XiaoyaosToken xiaoyaosToken = null;
                try {
                    // If Gson cannot parse the body, the error is reported to analytics and
                    // xiaoyaosToken stays null, which the check below then rejects.
                    xiaoyaosToken = AppConfig.toType(XiaoyaosToken.class).cast(new Gson().fromJson(response,XiaoyaosToken.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(mContext, new Exception(StringUtils.format("error response = ", response)));
                }

                // Only a response with code exactly 1 and a non-null data block moves on; anything
                // else is logged and initialization stops here.
                if (xiaoyaosToken == null || xiaoyaosToken.getCode() != 1 || xiaoyaosToken.getData() == null) {
                    CommonUtils.logError(TAG,"fetch config fail");
                    return;
                }
                CommonUtils.logInfo(TAG,"fetch config success");
                // Saves the raw response text, not the parsed object, under the key "token".
                PreferencesUtils.putString(mContext, "token", response);
                XiaoyaSDK.Config config = null;
                String credential = null;
                boolean isNewConfig = false;
                // When AppLogger is not yet in new-config mode it is switched to OS mode and the
                // OS config with the top-level credential is used; otherwise the v2 credential and
                // new config are used.
                if (!AppLogger.isNewConfig()) {
                    AppLogger.switchToOsMode();
                }else {
                    isNewConfig = true;
                }
                if (isNewConfig){
                    CommonUtils.logInfo(TAG,"new Config");
                    config = xiaoyaosToken.getData().transformationNewConfig(mContext);
                    credential = xiaoyaosToken.getData().getV2().getCredential();
                }else {
                    config = xiaoyaosToken.getData().transformationOSConfig(mContext);
                    credential = xiaoyaosToken.getData().getCredential();
                }

                // This order matters: the credential must be in preferences before initOSSDK,
                // because loginByCredential reads it from there rather than taking it as a
                // parameter.
                XiaoyaSDKHelper.getInstance().saveXiaoyaosToken(xiaoyaosToken);
                PreferencesUtils.putString(mContext,"credential",credential);
                initOSSDK(config);
            }
        });
    }

    /**
     * Relies on mContext and mDeviceId set by initSDK, so it must run after initSDK has passed its
     * checks; a null config returns without doing anything.
     */
    public void initOSSDK(XiaoyaSDK.Config config) {
        if (null == config){
            return;
        }
        MyOrionClient.getInstance().init(mContext,mDeviceId);
        XiaoyaSDK.getInstance().initSdk(mContext.getApplicationContext(), config, new XYCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                CommonUtils.logInfo(TAG,"init sdk success");
                // Login is attempted only once the SDK reports a successful init.
                loginByCredential();
            }
        });
    }

    private void loginByCredential(){
        // Prevents a second login after one has already succeeded.
        if (isLoginCredential){
            CommonUtils.logInfo(TAG,"login credential already login");
            return;
        }
        // Falls back to an empty credential when none has been stored.
        String credential = PreferencesUtils.getString(mContext,"credential","");
        XiaoyaSDK.getInstance().loginByCredential(credential, new XYCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                CommonUtils.logInfo(TAG,"login credential success");
                isLoginCredential = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                // A failed login leaves isLoginCredential false, so a later successful init will
                // try again.
                CommonUtils.logInfo(TAG,"login onFail:"+errCode+" "+errMsg);
            }
        });
    }

    public boolean isLoginCredential() {
        return isLoginCredential;
    }

    public String getVersion() {
        // Returns whatever version string the SDK singleton reports.
        String version = XiaoyaSDK.getInstance().sdkVersion();
        return version;
    }

    public void play(){
        // Delegates straight to the SDK singleton, with no check of init or login state.
        XiaoyaSDK.getInstance().play();
    }
}
