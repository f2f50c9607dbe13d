package com.miroria.wearkid.competition.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Game win display of the match screen: its children are drawn shifted down by offset pixels.
 * Its animators (app.competition.animation) move offset and redraw it; when the first ends,
 * animating is set and secondAnimator starts; the last one hides the view and tells endListener.
 */
public class GameWinView extends FrameLayout {

    public interface EndListener {
        void onEnd();
    }

    public int offset;
    public boolean animating;
    public ValueAnimator secondAnimator;
    public EndListener endListener;

    public GameWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, offset);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
