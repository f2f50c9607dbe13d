/*
 * Plays a radio station or track taken from the first directive of an NLU response. handle reads
 * the album id, track id and title from the directive's metadata, speaks the reply text, and hands
 * these values and the utterance to the shared XiaoyaOs playAtPosition. The playback callback sets
 * state 200 on success, or 202 with a failure message. The intent is accepted even when both ids
 * end up 0.
 */
package nlu.action.media;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;
import app.nlu.XiaoyaOs;
import app.nlu.action.Action;
import app.nlu.action.media.MediaAction;
import util.log.DebugLog;

/**
 * @description 播放电台
 */
public class PlayRadioAction extends BaseAction {
    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        long radioId = 0, trackId = 0;
        String radioTitle;
        try {
            NluEntity.Directives directive = (NluEntity.Directives) response.getDirectives().get(0);
            NluEntity.AudioItem audioItem = directive.getAudioItem();
            NluEntity.MetaData metadata = audioItem.getMetaData();
            // Each id is parsed on its own, so a null or non-numeric one stays 0 without losing
            // the other; Long.parseLong(null) also throws NumberFormatException. For example,
            // album "7" with track "" gives radioId 7 and trackId 0.
            long radioIdL = 0, trackIdL = 0;
            try {
                String radioIdStr = metadata.getAlbumId();//电台ID
                radioIdL = Long.parseLong(radioIdStr);
            } catch (NumberFormatException ignored) {
            }
            try {
                String trackIdStr = metadata.getId();//音频ID
                trackIdL = Long.parseLong(trackIdStr);
            } catch (NumberFormatException ignored) {
            }
            radioId = radioIdL;
            trackId = trackIdL;
            radioTitle = metadata.getTitle();//电台或音频Title
        } catch (Exception e) {
            DebugLog.warn("NluTAG", "PlayRadioAction", e);
            return false;
        }
        callback.onRequestStart(this);
        callback.onNluError(response.getOutputSpeech().getText(), 3); //输出回复文本
        NluDispatcher.DispatcherHolder.instance.getXiaoyaOs().playAtPosition(actionContext.utterance, radioId, trackId, radioTitle, actionContext.context, actionContext.resultListener, new MediaAction.Callback() {
            @Override
            public void onFailed() {
                callback.onText("播放失败");
                callback.onState(202);
            }

            @Override
            public void onSucceeded() {
                callback.onRequestEnd(PlayRadioAction.this);
                callback.onState(200);
            }
        });
        return true;
    }
}
