/*
 * Moves playback forward by a number of seconds, capped at the track duration. It also hosts the
 * slot reader and the spoken formatter that FastBackwardAction and FastToAction reuse. A zero
 * duration reports state 202 without seeking.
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
public class FastForwardAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}

    /** 读取语义中的 duration 槽位；指令中带有正的偏移量时以偏移量为准 */
    public static int readSeekSeconds(NluEntity.Nlu nlu, NluEntity.Response response, int secondsDefault) {
        int seconds = secondsDefault;
        if (nlu.getSlots() != null) {
            try {
                // Any parse problem, such as an empty array, a non-array slot or missing
                // directives, is caught and logged. seconds keeps whatever it held at that point,
                // so a slot value read before a directive failure survives.
                JsonArray slot = (JsonArray) nlu.getSlots().get("duration");
                if (slot == null) {
                    // When there is no duration slot, the default is returned and the directive
                    // offset is never consulted.
                    return seconds;
                }
                seconds = slot.get(0).getAsJsonObject().get("value").getAsInt();
                int offset = ((NluEntity.Directives) response.getDirectives().get(0)).getAudioItem().getStream().getOffsetInSeconds();
                // A positive offsetInSeconds on the first directive's audio stream replaces the
                // slot value. Zero or a negative offset keeps the slot value.
                if (offset > 0) {
                    seconds = offset;
                }
            } catch (Exception e) {
                DebugLog.debug("NluTAG", "FastForwardAction execNlu()", e);
            }
        }
        return seconds;
    }

    public static String formatSeconds(int seconds) {
        // Below 60 it gives seconds only. Otherwise it gives whole minutes plus any leftover
        // seconds: 90 becomes 1分钟30秒 and 120 becomes 2分钟.
        if (seconds < 60) {
            return seconds + "秒";
        }
        return (seconds / 60) + "分钟" + ((seconds % 60) == 0 ? "" : (seconds % 60) + "秒");
    }

    /**
     * fast_forward：按语义中的时长快进，默认30秒
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        int seconds = readSeekSeconds(nlu, response, 30);

        callback.onNluError("快进" + formatSeconds(seconds), 2);
        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        int currentTime = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration == 0) {
            callback.onText("快进失败");
            callback.onState(202);
            return true;
        }
        // Example: at 170 000 ms of a 180 000 ms track, +30 s gives min(180000, 200000) = 180000,
        // the track end.
        player.seekTo(Math.min(duration, currentTime + seconds * 1000));
        callback.onRequestEnd(this);
        callback.onState(200);
        return true;
    }
}
