/*
 * Plays a track chosen by its 1-based number in the semantics. resume reads the play_number slot,
 * while select and play read seqnum. findPlayPosition turns the number into a 0-based index and
 * gives a negative value when no usable number exists. A number past the loaded playlist speaks a
 * not-loaded message with state 202. Otherwise the player skips to that index.
 */
package app.nlu.action.play;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.PlayerControl;
import util.log.DebugLog;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** 播放控制类意图 */
public class PlaySkipAction extends BaseAction {
    @Override
    public void setContext(ActionContext context) {}

    private int findPlayPosition(NluEntity.Nlu nlu) {
        int position = -1;
        if (nlu.getSlots() != null) {
            try {
                DebugLog.debug("NluTAG", "PlaySkipAction", "findPlayPosition: intent " + nlu.getIntent());
                JsonObject slots = nlu.getSlots();
                JsonArray slot = null;
                // For any other intent, slot stays null and the position stays -1.
                if ("resume".equals(nlu.getIntent())) {
                    slot = (JsonArray) slots.get("play_number");
                } else if ("select".equals(nlu.getIntent()) || "play".equals(nlu.getIntent())) {
                    slot = (JsonArray) slots.get("seqnum");
                }
                if (slot != null) {
                    position = slot.get(0).getAsJsonObject().get("value").getAsInt();
                }
            } catch (Exception e) {
                DebugLog.debug("NluTAG", "PlaySkipAction execNlu()", e);
            }
        }

        // Converts the 1-based spoken number to a list index, so 3 becomes 2. No slot gives -2 and
        // a spoken 0 gives -1, and the caller rejects both.
        position -= 1;
        return position;
    }

    /**
     * resume | select | play：按语义中的序号播放列表中的音频，
     * 列表中尚未加载出该音频时返回对应的文本
     */
    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);

        int position = findPlayPosition(nlu);

        if (position < 0) {
            // Reports the intent as not handled, and sends no end, text or state for the request
            // started above.
            return false;
        }

        PlayerControl player = NluDispatcher.DispatcherHolder.instance.getPlayer();
        int listSize = player.getPlaylistSize();
        DebugLog.debug("NluTAG", listSize, position);
        // Example: with 5 items loaded, number 6 gives index 5, which is not below 5, so it is
        // rejected.
        if (listSize <= 0 || position >= listSize) {
            callback.onRequestEnd(this);
            callback.onNluError("列表中尚未加载出该音频", 1);
            callback.onState(202);
            return true;
        }
        player.skipToIndex(position);
        callback.onRequestEnd(this);
        callback.onNluError("播放成功", 2);
        callback.onState(200);
        return true;
    }
}
