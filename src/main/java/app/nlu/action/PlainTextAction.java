/*
 * Speaks the response's output speech when its type is "PlainText" and its text is non-empty,
 * sending the text through onNluError with code 1 and then state 202. Any other response returns
 * false without calling the callback.
 */
package app.nlu.action;

import android.text.TextUtils;

import app.nlu.BaseAction;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/**
 * 播报纯文本类型的回复
 */
public class PlainTextAction extends BaseAction {

    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        NluEntity.OutputSpeech outputSpeech = response.getOutputSpeech();
        if (outputSpeech == null || TextUtils.isEmpty(outputSpeech.getText())) {
            return false;
        }
        if ("PlainText".equals(outputSpeech.getType())) {
            callback.onNluError(outputSpeech.getText(), 1);
            callback.onState(202);
            return true;
        }
        return false;
    }

    /**
     * Uses no context, so the context is discarded.
     */
    @Override
    public void setContext(ActionContext context) {
    }
}
