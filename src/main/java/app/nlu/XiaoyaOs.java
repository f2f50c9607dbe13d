/*
 * Bridge to the Xiaoya OS platform that the action classes call through NluDispatcher. It covers
 * identity and key getters, login, favourite and VIP checks, album subscription and several
 * playback requests. The asynchronous calls take a LogMarker listener and report completion
 * through XiaoyaOsCallback.
 */
package app.nlu;

import android.content.Context;

import util.log.LogMarker;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.xiaoyaos.entity.PlayItemInfo;

public interface XiaoyaOs {
    boolean isLoggedIn(Context context, String sourceId);

    String getAppVersion();

    String getDeviceId();

    String getSn();

    String getAppSecret();

    String getAppKey();

    /**
     * XiaoyaOsAction treats true as handled and then ends the request with state 200. false is
     * passed back to its caller unchanged.
     */
    boolean handleNlu(Context context, NluEntity.Nlu nlu, NluEntity.Response response);

    boolean isFavorite(Context context, String id3);

    boolean isVipRequired(Context context, String id3);
    /**
     * 请求登录小雅OS
     */
    void requestLogin(Context context, LogMarker listener, XiaoyaOsCallback callback);
    /**
     * 订阅专辑
     */
    void subscribeAlbum(String sourceId, LogMarker listener, XiaoyaOsCallback callback);
    /**
     * 取消订阅
     */
    void unsubscribeAlbum(String sourceId, LogMarker listener, XiaoyaOsCallback callback);

    void playMusic(String sourceId, Context context, LogMarker listener, XiaoyaOsCallback callback);

    void playAlbum(String sourceId, Context context, LogMarker listener, XiaoyaOsCallback callback);

    void playAtPosition(String sourceId, long albumId, long trackId, String args, Context context, LogMarker listener, final XiaoyaOsCallback callback);

    void playItem(String id3, String albumId, PlayItemInfo item, Context context, LogMarker listener, XiaoyaOsCallback callback);

    /**
     * SubscribeCallback and UnsubscribeCallback implement this to turn the outcome into spoken
     * feedback and a state code.
     */
    interface XiaoyaOsCallback {
        void onFailed();
        void onSucceeded();
    }
}
