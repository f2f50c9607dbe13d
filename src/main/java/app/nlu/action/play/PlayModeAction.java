/*
 * Sets the player's play mode from the play_mode slot. "random" maps to 1 and "single" maps to 2.
 * Any other value maps to 0, the default mode listed on PlayerControl, including a missing slot or
 * a failed parse. It always reports success with state 200.
 */
package app.nlu.action.play;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.PlayerControl;
import util.log.DebugLog;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.google.gson.JsonArray;

/** 播放控制类意图 */
public class PlayModeAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}

    /**
     * set_play_mode | set_play_order：按 play_mode 槽位设置播放模式
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);

        // Starts empty rather than null, because a switch on a null String throws. A missing slot
        // or a failed parse therefore safely falls to the default case.
        String playModeStr = "";
        if (nlu.getSlots() != null) {
            try {
                JsonArray slot = (JsonArray) nlu.getSlots().get("play_mode");
                if (slot != null) {
                    playModeStr = slot.get(0).getAsJsonObject().get("value").getAsString();
                }
            } catch (Exception e) {
                DebugLog.debug("NluTAG", "PlayModeAction execNlu()", e);
            }
        }
        int mode = 0;
        switch (playModeStr) {
            case "random":
                mode = 1;
                break;
            case "single":
                mode = 2;
                break;
            default:
                break;
        }

        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        player.setPlayMode(mode);
        callback.onRequestEnd(this);
        callback.onNluError("设置成功", 2);
        callback.onState(200);
        return true;
    }

}
