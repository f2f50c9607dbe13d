/*
 * Lowers the music stream by one step and replies, always reporting state 200 and returning true.
 * The reply says the minimum is reached only when the level was already 0.
 */
package nlu.action.volume;

import android.content.Context;
import android.media.AudioManager;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;

/**
 * @description 音量减小一步
 */
public class VolumeDownStepAction extends BaseAction {
    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        AudioManager am = (AudioManager) actionContext.context.getSystemService(Context.AUDIO_SERVICE);
        // The level is read and the reply is sent before lowering, so a step from 1 down to 0
        // still replies "调整成功".
        boolean min = am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        callback.onNluError(min ? "音量已经达到最小值" : "调整成功", 2); //输出回复文本
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        callback.onRequestEnd(this);
        callback.onState(200);
        return true;
    }
}
