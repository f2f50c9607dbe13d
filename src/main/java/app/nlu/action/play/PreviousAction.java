/*
 * Moves the player to the previous track and always returns true with state 200. The confirmation
 * is spoken before the player is touched, and with NoopPlayerControl it still reports success.
 */
package app.nlu.action.play;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.PlayerControl;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/** 播放控制类意图 */
public class PreviousAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}
    /**
     * previous：上一首
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        callback.onNluError("上一首", 2);

        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        player.previous();
        callback.onRequestEnd(this);
        callback.onState(200);
        return true;
    }
}
