package nlu.action.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;

/**
 * @description 音量调小至最小值
 */
public class VolumeDownFullAction extends BaseAction {

    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        AudioManager am = (AudioManager) actionContext.context.getSystemService(Context.AUDIO_SERVICE);
        // Mutes the music stream; before API 23, which has no ADJUST_MUTE, through setStreamMute.
        // The reply is always "调整成功" whatever level results, and it is sent after the request end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
        } else {
            am.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        callback.onRequestEnd(this);
        callback.onNluError("调整成功", 2); //输出回复文本
        callback.onState(200);
        return true;
    }
}
