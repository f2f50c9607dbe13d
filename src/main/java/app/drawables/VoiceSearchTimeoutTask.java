/*
 * Runs when speech recording times out. If the ASR text view is still empty, it cancels the
 * pending record-timeout callback, clears the recording state and icon, and shows the empty-result
 * tip. If text has arrived, it opens the result screen with the final ASR text.
 */
package app.drawables;

import android.text.TextUtils;

import app.voicesearch.binding.VoiceSearchBaseBinding;
import app.util.CommonUtils;
import com.miroria.wearkid.ui.voice_search.VoiceSearchActivity;

/**
 * 语音识别超时
 */
public class VoiceSearchTimeoutTask implements Runnable {

    public final VoiceSearchActivity activity;

    public VoiceSearchTimeoutTask(VoiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.logInfo("VoiceSearchActivity", "执行超时逻辑");
        if (TextUtils.isEmpty(((VoiceSearchBaseBinding) VoiceSearchActivity.getResultBinding(activity)).asrText.getText())) {
            ((VoiceSearchBaseBinding) activity.binding).asrText.removeCallbacks(activity.recordTimeoutRunnable);
            activity.isRecording = false;
            activity.updateRecordingIcon(false);
            // isRecording was cleared two lines above, so setRecognizing receives false.
            activity.setRecognizing(activity.isRecording);
            activity.updateTipsView(false, StringRes.voice_search_tips_asr_empty);
        } else {
            // ASR成功返回过结果
            CommonUtils.logInfo("VoiceSearchActivity", "超时逻辑，ASR有结果");
            activity.jumpToResult(activity.finalAsrText, null, null);
        }
    }
}
