package app.core.main.history.question.list;

import android.os.MessageQueue;

import com.miroria.wearkid.history.question.helper.BaseHistoryQuestionTTSHelper;

import veltarel.helper.VeltaRelHelper;

/**
 * Starts the voice SDK, which reads the questions out, once the question screen is first idle.
 */
public class TtsIdleHandler implements MessageQueue.IdleHandler {

    public final BaseHistoryQuestionTTSHelper ttsHelper;

    public TtsIdleHandler(BaseHistoryQuestionTTSHelper ttsHelper) {
        this.ttsHelper = ttsHelper;
    }

    @Override
    public boolean queueIdle() {
        VeltaRelHelper.getInstance().initSdk(ttsHelper.context);
        // Runs once per registration.
        return false;
    }
}
