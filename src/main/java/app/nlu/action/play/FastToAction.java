/*
 * Jumps to an absolute time taken from the duration slot, capped at the track duration. The
 * default is 0, so a missing slot seeks to the start. A directive offset can still override the
 * value through readSeekSeconds, and a zero duration gives state 202.
 */
package app.nlu.action.play;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.PlayerControl;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/** 播放控制类意图 */
public class FastToAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}

    /**
     * fast_to：跳转到语义中指定的时间点
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        int seconds = FastForwardAction.readSeekSeconds(nlu, response, 0);
        callback.onNluError("快进到" + FastForwardAction.formatSeconds(seconds), 2);

        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        int duration = player.getDuration();
        if (duration == 0) {
            callback.onText("快进失败");
            callback.onState(202);
            return true;
        }
        // Example: a slot of 90 on a 60 000 ms track gives min(60000, 90000) = 60000.
        player.seekTo(Math.min(duration, seconds * 1000));
        callback.onRequestEnd(this);
        callback.onState(200);

        return true;
    }
}
