/*
 * Starts the question's gif when TTS begins and resets it when TTS ends, starting it only while
 * the base lifecycle handler reports the screen as resumed.
 */
package com.miroria.wearkid.history.question.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.miroria.xiaoyasdk.listener.TtsListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HistoryQuestionTTSHelper extends BaseHistoryQuestionTTSHelper implements TtsListener {

    /**
     * Set by the base onStateChanged; stays false until ON_RESUME is seen.
     */
    public boolean isResumed;

    public HistoryQuestionTTSHelper(Context context, GifImageView gifView) {
        super(context, gifView);
    }

    @Override
    public void playStart() {
        if (isResumed) {
            Drawable drawable = gifView.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.start();
            }
        } else {
            // Speech that starts while the screen is paused leaves the gif stopped.
            resetGif();
        }
    }

    @Override
    public void playEnd() {
        resetGif();
    }
}
