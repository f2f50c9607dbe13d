/*
 * Subscribes to or unsubscribes from an album after asking the platform to log in. The album id is
 * the player's track title and must parse as a long. Otherwise a no-album message is spoken with
 * state 202. On login success the request starts, and the intent text picks the operation: any
 * intent containing "delete" unsubscribes.
 */
package app.nlu.action;

import android.text.TextUtils;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.XiaoyaOs;

import app.config.AppConfig;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

public class SubscribeAction extends BaseAction {
    /**
     * Set by setContext. execNlu2 and its login callback read its Context and resultListener, so
     * setContext must run before execNlu2.
     */
    public ActionContext actionContext;
    @Override
    public void setContext(ActionContext context) {
        actionContext = context;
    }

    /**
     * 订阅或取消订阅当前专辑，需先登录小雅OS
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        String id3 = NluDispatcher.DispatcherHolder.instance.getPlayer().getTrackTitle();
        if (TextUtils.isEmpty(id3)) {
            callback.onNluError("无可订阅专辑", 1);
            callback.onState(202);
            return true;
        }
        // -1 is passed as the fallback and treated as "no album", so a title that parses to -1 is
        // rejected as well.
        final long albumNumber = AppConfig.parseLong(id3, -1L);
        if (albumNumber == -1) {
            callback.onNluError("无可订阅专辑", 1);
            callback.onState(202);
            return true;
        }

        XiaoyaOs xiaoyaOsResolver = NluDispatcher.DispatcherHolder.instance.getXiaoyaOs();
        xiaoyaOsResolver.requestLogin(actionContext.context, actionContext.resultListener, new LoginAction.Callback() {
            @Override
            public void onFailed() {
                // Login failure ends with state 202, and no onRequestStart or onRequestEnd is sent
                // for it.
                callback.onNluError("请先登录，正在跳转", 1);
                callback.onState(202);
            }
            @Override
            public void onSucceeded() {
                callback.onRequestStart(SubscribeAction.this);
                if (nlu.getIntent().contains("delete")) {
                    NluDispatcher.DispatcherHolder.instance.getXiaoyaOs().unsubscribeAlbum(id3, actionContext.resultListener, new UnsubscribeCallback(SubscribeAction.this, callback));
                } else {
                    NluDispatcher.DispatcherHolder.instance.getXiaoyaOs().subscribeAlbum(id3, actionContext.resultListener, new SubscribeCallback(SubscribeAction.this, callback));
                }
            }
        });

        // Returns true at once. The spoken result arrives later through the login callback and
        // then the subscribe or unsubscribe callback.
        return true;
    }
}
