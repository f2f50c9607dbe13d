/*
 * Plays an album or track named by an NLU response. handle reads a stream URL and album and track
 * ids from the first directive, falls back to ids in the response's player item JSON, and declines
 * when none of them is present. Otherwise it speaks the reply and passes both ids and the item to
 * the shared XiaoyaOs player, whose callback reports state 200 or 202.
 */
package nlu.action.media;

import android.text.TextUtils;

import com.google.gson.internal.Primitives;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.platform.xiaoyaos.entity.PlayItemInfo;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.XiaoyaOs;
import app.nlu.action.Action;
import util.log.DebugLog;
import app.nlu.res.StringIds;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * @description 播放指定专辑
 */
public class AlbumPlayAction extends BaseAction {
    public Action.ActionContext actionContext;
    public Gson gson;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
        gson = new Gson();
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        PlayItemInfo playItemInfo = null;
        String url = null;
        // Zero means "no id"; parseId also returns 0 for a null or empty string.
        long radioId = 0, trackId = 0;
        try {
            NluEntity.Directives directive = (NluEntity.Directives) response.getDirectives().get(0);
            NluEntity.AudioItem audioItem = directive.getAudioItem();
            NluEntity.MetaData metadata = audioItem.getMetaData();
            // The URL is taken only for an "AudioPlay.Play" directive, compared without case; any
            // other type leaves it null.
            if ("AudioPlay.Play".equalsIgnoreCase(directive.getType())) {
                url = audioItem.getStream().getUrl();
            }
            String radioIdStr = metadata.getAlbumId();//音频集ID
            radioId = parseId(radioIdStr);
            String trackIdStr = metadata.getId();//音频ID
            trackId = parseId(trackIdStr);
        } catch (Exception e) {
            DebugLog.warn("NluTAG", "AlbumPlayAction", e);
        }
        try {
            JsonObject playItemSlots = response.getData().getPlayerItemInfo();
            Object gsonObject = gson.fromJson(playItemSlots, PlayItemInfo.class);
            playItemInfo = (PlayItemInfo) Primitives.wrap(PlayItemInfo.class).cast(gsonObject);
            // Player item ids are used only when both directive ids are 0; a nonzero album id
            // alone blocks this fallback.
            if (radioId == 0 && trackId == 0) {
                radioId = parseId(playItemInfo.getAlbumId());//音频集ID
                trackId = parseId(playItemInfo.getId());//音频ID
            }
        } catch (Exception e) {
            DebugLog.warn("NluTAG", "AlbumPlayAction playItemInfo", e);
        }
        if (radioId == 0 && trackId == 0 && TextUtils.isEmpty(url)) {
            return false;//无可播放内容时不处理
        }
        // When the player item could not be read, an empty item is created that carries only the
        // URL.
        if (null == playItemInfo) {
            playItemInfo = new PlayItemInfo();
        }
        playItemInfo.setUrl(url);
        callback.onRequestStart(this);
        callback.onNluError(response.getOutputSpeech().getText(), 3); //输出回复文本
        NluDispatcher.DispatcherHolder.instance.getXiaoyaOs().playItem(String.valueOf(radioId), String.valueOf(trackId), playItemInfo, actionContext.context, actionContext.resultListener, new XiaoyaOs.XiaoyaOsCallback() {
            @Override
            public void onFailed() {
                callback.onText(actionContext.context.getString(StringIds.xiaoyaos_action_play_failure));
                callback.onState(202);
            }

            @Override
            public void onSucceeded() {
                callback.onRequestEnd(AlbumPlayAction.this);
                callback.onState(200);
            }
        });
        return true;
    }

    /**
     * Null or empty gives 0; a non-numeric string throws NumberFormatException, which the callers'
     * catch blocks absorb.
     */
    public final long parseId(String idStr) {
        return TextUtils.isEmpty(idStr) ? 0 : Long.parseLong(idStr);
    }
}
