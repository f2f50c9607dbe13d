/*
 * Resumes playback with player.play() and always returns true with state 200, ending the request
 * before the confirmation is spoken. It is listed after PlaySkipAction in the resume registration.
 */
package app.nlu.action.play;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.PlayerControl;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/** 播放控制类意图 */
public class PlayAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}

    /**
     * resume：继续播放
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        player.play();
        callback.onRequestEnd(this);
        callback.onNluError("开始播放", 2);
        callback.onState(200);
        return true;
    }
}
