/*
 * Raises the music stream by one step and replies, always with state 200 and a true result. The
 * reply reports either that the maximum is reached or that the change succeeded.
 */
package nlu.action.volume;

import android.content.Context;
import android.media.AudioManager;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;

/**
 * @description 音量只增大一步
 */
public class VolumeUpStepAction extends BaseAction {
    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        AudioManager am = (AudioManager) actionContext.context.getSystemService(Context.AUDIO_SERVICE);
        // Holds the level read before raising. The "maximum reached" reply appears only when that
        // level equals the stream's own maximum.
        int maxVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The raise comes first but the check uses the earlier level, so a step from max-1 to max
        // still replies "调整成功". Only a later request at max reports the maximum.
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        callback.onNluError(maxVolume >= am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ? "音量已经达到最大值" : "调整成功", 2); //输出回复文本
        callback.onRequestEnd(this);
        callback.onState(200);
        return true;
    }
}
