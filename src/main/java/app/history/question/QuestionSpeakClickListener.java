/*
 * Throttled click handler that reads the current question aloud. It sends event 55728. If the
 * VeltaRel helper reports it is not initialised, it shows a wait tip and starts initialisation
 * with the TTS helper's context; otherwise it plays the question text as local TTS.
 */
package app.history.question;

import android.view.View;

import com.ximalaya.xiaoya.XiaoyaSDK;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;
import com.miroria.wearkid.history.question.helper.BaseHistoryQuestionTTSHelper;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import veltarel.helper.VeltaRelHelper;
import app.res.drawable.AppStrings;
import app.util.CommonUtils;

public class QuestionSpeakClickListener extends ThrottledClickListener {

    public final HistoryQuestionActivity activity;

    public QuestionSpeakClickListener(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(55728);
        HistoryQuestionActivity activity = this.activity;
        BaseHistoryQuestionTTSHelper ttsHelper = activity.ttsHelper;
        // The question is fetched before the init check but is spoken only when the helper is
        // ready, so a tap during initialisation stays silent and another tap is needed.
        String question = ((HistoryQuestionViewModel) activity.viewModel).getCurrentQuestion();
        if (!VeltaRelHelper.getInstance().isVeltaRelInited()) {
            ToastUtils.showShortRes(AppStrings.tip_xyos_wait);
            VeltaRelHelper.getInstance().initSdk(ttsHelper.context);
        } else {
            VeltaRelHelper.getInstance();
            XiaoyaSDK.getInstance().playLocalTTS(question);
        }
    }

}
