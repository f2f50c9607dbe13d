/*
 * Sets the music stream to a percentage spoken by the user. handle reads the first "volume" slot
 * value, strips the percent signs and maps the result onto the stream's maximum, then reports
 * state 200. If no number could be read, it replies with a failure and state 202 instead. It
 * returns true either way, so later actions are never tried.
 */
package nlu.action.volume;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import app.config.AppConfig;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;
import util.log.DebugLog;

import com.google.gson.JsonArray;

/**
 * @description 设置音量至百分之几
 */
public class SetVolumeAction extends BaseAction {
    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        callback.onRequestStart(this);
        AudioManager am = (AudioManager) actionContext.context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int percent = -1;
        try {
            String volume = ((JsonArray) nlu.getSlots().get("volume")).get(0).getAsJsonObject().get("value").getAsString();
            if (!TextUtils.isEmpty(volume)) {
                volume = volume.replaceAll("%", "");
                percent = (int) AppConfig.parseLong(volume, -1L);
            }
        } catch (Exception e) {
            DebugLog.warn("NluTAG", "SetVolumeAction", e);
        }
        // Still -1 when the slot is missing or empty, or when reading it threw.
        if (percent == -1) {
            callback.onRequestEnd(this);
            callback.onNluError("音量调整失败", 3); //输出回复文本
            callback.onState(202);
            return true;
        }
        // Values under 10 are taken as tenths: "5" becomes 50%, so with a maximum of 15 the level
        // is ceil(15 × 0.5) = 8.
        if(percent < 10){
            percent *= 10;
        }
        float p = percent/100f;
        // Percentages above 100 are clamped to the stream maximum.
        if(p>1.0f)p=1.0f;
        int volume = (int) Math.ceil(maxVolume * p);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
        callback.onRequestEnd(this);
        callback.onNluError("调整成功", 2); //输出回复文本
        callback.onState(200);
        return true;
    }
}
