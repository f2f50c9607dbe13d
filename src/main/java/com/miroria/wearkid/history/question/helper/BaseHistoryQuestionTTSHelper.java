/*
 * Links a question's gif animation and local TTS playback to the lifecycle of the screen passed as
 * context, which must be a LifecycleOwner or the constructor throws. Once registered, resume and
 * pause toggle the subclass's isResumed flag and the static AudioHelper.isStartOS. Pause also
 * stops local TTS and the gif. Destroy removes the helper from VeltaRelHelper's TTS listeners and
 * stops the VoiceRecordController started in the constructor. The casts in the handler assume the
 * instance is a HistoryQuestionTTSHelper.
 */
package com.miroria.wearkid.history.question.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jaltalor.platform.player.audio.util.AudioHelper;

import veltarel.helper.VeltaRelHelper;
import app.player.core.PlayerManager;
import shared.media.sdk.client.api.util.VoiceRecordController;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class BaseHistoryQuestionTTSHelper implements LifecycleEventObserver {

    public final Context context;
    public final GifImageView gifView;
    public final VoiceRecordController stopGif = new VoiceRecordController();

    public BaseHistoryQuestionTTSHelper(Context context, GifImageView gifView) {
        this.context = context;
        this.gifView = gifView;
        resetGif();
        if (!(context instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("HistoryQuestionTTSHelper context param must be a LifecycleOwner");
        }
        ((LifecycleOwner) context).getLifecycle().addObserver(this);

        // addObserver replays events up to the owner's current state, so a helper created in a
        // screen that is already resumed gets ON_RESUME above and has isResumed true before its
        // constructor ends.
        stopGif.start(this.context);

        // 停止正在播放的音频
        if (PlayerManager.getSharedInstance().isPlaying()) {
            PlayerManager.getSharedInstance().pause();
        }
    }


    /** Stops the question being read out and its gif, before an answer is judged. */
    public void stopLocalTts() {
        VeltaRelHelper.getInstance().stopLocalTts();
        resetGif();
    }

    public void resetGif() {
        Drawable drawable = gifView.getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.stop();
            // A later start then plays at most five loops; any other drawable, or none, is left
            // untouched.
            gifDrawable.setLoopCount(5);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            ((HistoryQuestionTTSHelper) this).isResumed = true;
            AudioHelper.isStartOS = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            ((HistoryQuestionTTSHelper) this).isResumed = false;
            AudioHelper.isStartOS = false;
            // 关闭本地播放
            VeltaRelHelper.getInstance().stopLocalTts();
            // 停止Gif动画
            ((HistoryQuestionTTSHelper) this).resetGif();
            resetGif();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            VeltaRelHelper.getInstance().removeTtsListener2((HistoryQuestionTTSHelper) this);
            stopGif.stop(context);
            resetGif();
        }
    }
}
