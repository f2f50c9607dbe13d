/*
 * Throttled click handler that reads the current question text aloud through local TTS, pausing
 * any running player playback first.
 */
package app.taldaro.room;

import android.text.TextUtils;
import android.view.View;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.player.core.PlayerManager;
import app.util.CommonUtils;
import veltarel.helper.VeltaRelHelper;

import com.ximalaya.xiaoya.XiaoyaSDK;
import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

public class TtsPlayClickListener extends ThrottledClickListener {

    public final TaldaRoRoomActivity activity;

    public TtsPlayClickListener(TaldaRoRoomActivity activity, int delayMillis) {
        // delayMillis is passed on to the ThrottledClickListener constructor.
        super(delayMillis);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(0);
        // While the helper is not initialized, a tap only shows a wait tip and starts
        // initialization. Nothing is played, so the user has to tap again afterwards.
        if (!VeltaRelHelper.getInstance().isVeltaRelInited()) {
            ToastUtils.showShortRes(StringIds.tip_xyos_wait);
            VeltaRelHelper.getInstance().initSdk(activity);
            return;
        }
        // Null or empty question text is logged under the page name and ignored.
        if (TextUtils.isEmpty(activity.currentQuestion)) {
            CommonUtils.logError(activity.pageName, "play text is empty");
            return;
        }
        String text = activity.currentQuestion;
        // pause any running playback before the TTS starts
        PlayerManager playerManager = PlayerManager.createInstance(activity.viewModel.getApplication());
        if (playerManager.isPlaying()) {
            playerManager.pause();
        }
        VeltaRelHelper.getInstance();
        XiaoyaSDK.getInstance().playLocalTTS(text);
    }
}
