/*
 * Rotates a list of strings through two TextViews, sliding the shown texts out to the right and
 * the next ones in from the left on a fixed loop. setData supplies the list, startCycle resets the
 * views and posts a repeating cycle on cycleHandler, and each cycle schedules its timed animation
 * steps on animHandler. The shared offset picks the text in the first view, and viewWidth, taken
 * from the measured size, is the slide distance.
 */
package com.miroria.wearkid.ui.voice_search;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.drawables.LayoutRes;
import app.drawables.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FlyInLayout extends FrameLayout {

    public List<TextView> textViews;
    /**
     * Every step needs at least as many texts as views, two here; with fewer, the guards return
     * and nothing animates.
     */
    public List<String> texts = new ArrayList<>();
    /**
     * Index of the text in the first view; view i shows texts[(offset + i) % size].
     */
    public int offset = 0;
    public int viewWidth = 0;

    /**
     * Both handlers use the looper of the thread that builds the view; keeping them apart lets
     * each cycle clear its pending animation steps without cancelling the loop.
     */
    public Handler cycleHandler = new Handler();
    public Handler animHandler = new Handler();

    public FlyInLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final View view = LayoutInflater.from(context).inflate(LayoutRes.layout_fly_in, this);
        textViews = Arrays.asList(
                (TextView)view.findViewById(ViewIds.tv1),
                (TextView)view.findViewById(ViewIds.tv2)
        );
    }

    public void startCycle() {
        final int textCount = texts.size();
        final int viewCount = textViews.size();

        if (viewCount == 0 || textCount == 0 || textCount < viewCount) {
            // 空表示状态
            return;
        }

        for (int i = 0; i < viewCount; i++) {
            int index = (offset+i) % textCount;
            String text =texts.get(index);
            textViews.get(i).setText(text);
        }

        // Offset is reset and resetViews clears both handlers, so calling startCycle again
        // restarts from the first texts instead of adding a second loop.
        offset = 0;
        resetViews();

        cycleHandler.post(new Runnable() {
            @Override
            public void run() {
                final int textCount = texts.size();
                final int viewCount = textViews.size();
                if (viewCount == 0 || textCount == 0 || textCount < viewCount) {
                    // 空表示状态
                    return;
                }

                animHandler.removeCallbacksAndMessages(null);

                // Timeline per 2600 ms cycle: views fly out at 1500 and 1650 ms over 250 ms each,
                // gone by 1900; offset advances at 2000; views fly in at 2100 and 2250 and settle
                // by 2500, before the next cycle.
                for (int i = 0; i < viewCount; i++) {
                    animHandler.postDelayed(new FlyOutRunnable(i), 1500 + 150 * i);
                }

                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances one screen of texts with wraparound: with 5 texts offsets run
                        // 0, 2, 4, 1, so at offset 4 the views show texts 4 and 0.
                        offset = (offset + viewCount) % textCount;
                    }
                }, 2000);

                for (int i = 0; i < viewCount; i++) {
                    animHandler.postDelayed(new FlyInEnterRunnable(i), 2100 + 150 * i);
                }

                cycleHandler.postDelayed(this, 2600);
            }
        });
    }

    public void resetViews() {
        cycleHandler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);

        final int textCount = texts.size();
        final int viewCount = textViews.size();
        if (viewCount == 0 || textCount == 0 || textCount < viewCount) {
            // 空表示状态
            return;
        }

        for (int i = 0; i < viewCount; i++) {
            int index = (offset+i) % textCount;
            String text = texts.get(index);
            TextView tv = textViews.get(i);
            tv.animate().cancel();
            tv.setTranslationX(0);
            tv.setText(text);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until a size is known viewWidth is 0, and the slides move nothing.
        viewWidth = getMeasuredWidth();
    }

    /**
     * The list is stored, not copied, and the views show its first entries, blank where missing;
     * offset and any running cycle are untouched, so later steps index the new list modulo its
     * size.
     */
    public void setData(List<String> texts) {
        if (texts == null) {
            texts = Collections.emptyList();
        }
        this.texts = texts;
        final int textCount = texts.size();
        final int viewCount = textViews.size();
        String text;
        for (int i = 0; i < viewCount; i++) {
            if (i < textCount) {
                text = this.texts.get(i);
            } else {
                text = "";
            }
            textViews.get(i).setText(text);
        }
    }

    public class FlyOutRunnable implements Runnable {

        public int index;

        public FlyOutRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            final int textCount = texts.size();
            final int viewCount = textViews.size();
            if (viewCount == 0 || textCount == 0 || textCount < viewCount) {
                // 空表示状态
                return;
            }

            TextView tv = textViews.get(index);
            // Slides right by the full width; the view stays there until FlyInEnterRunnable moves
            // it back.
            tv.animate().translationX(viewWidth)
                    .setDuration(250)
                    .start();
        }
    }

    public class FlyInEnterRunnable implements Runnable {

        public int index;

        public FlyInEnterRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            final int textCount = texts.size();
            final int viewCount = textViews.size();
            if (viewCount == 0 || textCount == 0 || textCount < viewCount) {
                // 空表示状态
                return;
            }

            int index2 = (offset+index) % textCount;
            String text =texts.get(index2);
            TextView tv = textViews.get(index);
            // Jumps to the left, takes the text for the already advanced offset, then slides back
            // to position 0.
            tv.setTranslationX(-viewWidth);
            tv.setText(text);
            tv.animate().translationX(0)
                    .setDuration(250)
                    .start();
        }
    }

}
