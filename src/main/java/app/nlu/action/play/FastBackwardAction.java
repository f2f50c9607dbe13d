/*
 * Moves playback back by the duration slot, defaulting to 30 seconds, from the current position,
 * and never goes below 0. The amount is spoken before the player is checked. A zero duration ends
 * with a failure text and state 202 without seeking.
 */
package app.nlu.action.play;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.PlayerControl;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/** 播放控制类意图 */
public class FastBackwardAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}

    /**
     * fast_backward：按语义中的时长后退，默认30秒
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        int seconds = FastForwardAction.readSeekSeconds(nlu, response, 30);

        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        callback.onNluError("倒退" + FastForwardAction.formatSeconds(seconds), 2);
        int currentTime = player.getCurrentPosition();
        if (player.getDuration() == 0) {
            callback.onText("倒退失败");
            callback.onState(202);
            return true;
        }
        // Example: at 10 000 ms, going back 30 s gives max(0, 10000 - 30000) = 0, so playback
        // restarts the track.
        player.seekTo(Math.max(0, currentTime - seconds * 1000));
        callback.onRequestEnd(this);
        callback.onState(200);
        return true;
    }
}
