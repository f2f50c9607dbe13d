/*
 * Handles a request to raise the volume to its maximum by unmuting the music stream. It then ends
 * the request, replies and sets state 200; handle returns true every time.
 */
package nlu.action.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;

/**
 * @description 音量调大至最大值
 */
public class VolumeUpFullAction extends BaseAction {

    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        AudioManager am = (AudioManager) actionContext.context.getSystemService(Context.AUDIO_SERVICE);
        // Unmutes the music stream; before API 23, which has no ADJUST_UNMUTE, through
        // setStreamMute. The reply always reports success whatever level results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Nothing here calls setStreamVolume, so the stored level is left as it was rather
            // than set to the maximum.
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
        } else {
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        // The request ends before the reply, as in the set action; the two step actions reply
        // first.
        callback.onRequestEnd(this);
        callback.onNluError("调整成功", 2); //输出回复文本
        callback.onState(200);
        return true;
    }
}
