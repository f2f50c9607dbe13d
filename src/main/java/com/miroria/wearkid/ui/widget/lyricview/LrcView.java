/*
 * Displays lyrics as stacked text blocks and scrolls so the line for the playback position sits at
 * the vertical center. loadLrc resets the view and starts a LoadLrcTask with the path and a flag
 * string; updateProgress finds a line by binary search and animates scrollOffset toward it.
 * scrollOffset is the canvas translation used in onDraw, and getLineY gives the offset that
 * centers a given line. Drags and flings move scrollOffset within the range of the first and last
 * lines; afterwards the view snaps to the nearest line and returns to the current line four
 * seconds later.
 */
package com.miroria.wearkid.ui.widget.lyricview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.miroria.wearkid.R;

import app.context.ScreenDensityUtil;
import app.client.main.ui.widget.lyricview.LoadLrcTask;
import app.client.main.ui.widget.lyricview.LrcLine;
import app.client.main.ui.widget.lyricview.LyricHelper;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class LrcView extends View {


    //lyrics data
    public final List<LrcLine> lines = new ArrayList<>();
    /**
     * One paint is shared by every line layout; onDraw sets its size and color before drawing each
     * line.
     */
    public final TextPaint paint = new TextPaint();
    //gesture detector
    public GestureDetector gestureDetector;
    public final GestureDetector.SimpleOnGestureListener gestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false with no lines leaves the gesture unhandled, so the view receives no
            // further events of it.
            if (!hasLines()) return false;
            touching = true;
            // A new touch cancels the pending return to the current line and stops a running fling
            // at its present offset.
            removeCallbacks(autoCenterTask);
            if (flinging) {
                scroller.forceFinished(true);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!hasLines()) return super.onFling(e1, e2, velocityX, velocityY);
            flinging = true;
            removeCallbacks(autoCenterTask);
            // Flings vertically from the current offset within the range from the last line's
            // offset (minimum) to the first line's (maximum); computeScroll copies the scroller's
            // position into scrollOffset.
            scroller.fling(0,
                    (int) scrollOffset,
                    0,
                    (int) velocityY,
                    0, 0,
                    (int) getLineY(lines.size() - 1),
                    (int) getLineY(0));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!hasLines()) return super.onScroll(e1, e2, distanceX, distanceY);
            // distanceY is positive when the finger moves up, so it is subtracted; the clamps keep
            // the offset between the first line (largest value) and the last line (smallest).
            scrollOffset += -distanceY;
            scrollOffset = Math.min(scrollOffset, getLineY(0));
            scrollOffset = Math.max(scrollOffset, getLineY(lines.size() - 1));
            invalidate();
            return true;
        }
    };
    public long animDuration;
    public float activeTextSize;
    public float inactiveTextSize;
    public int activeColor;
    public int inactiveColor;
    public float horizontalPadding;
    public Object flag;
    public boolean touching;
    public boolean flinging;
    public int currentLine;
    public String emptyText;
    public ValueAnimator animator;
    public int alignMode;
    public Scroller scroller;
    public float lineSpacing;

    //auto center if no scroll after some time
    public final Runnable autoCenterTask = new Runnable() {
        @Override
        public void run() {
            // Posted 4 seconds after a gesture ends; it returns to currentLine, which may have
            // advanced during the gesture.
            if (hasLines()) {
                animateToLine(currentLine, animDuration);
            }
        }
    };

    //scroll offset
    public float scrollOffset;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LrcView);

        // Both sizes default to the same dimension resource and are then scaled by
        // ScreenDensityUtil; an inactive size of 0 falls back to the active size.
        activeTextSize = typedArray.getDimension(
                7,
                getResources().getDimension(2131165457));

        inactiveTextSize = typedArray.getDimension(
                4,
                getResources().getDimension(2131165457));

        activeTextSize = ScreenDensityUtil.scaleSize(activeTextSize);
        inactiveTextSize = ScreenDensityUtil.scaleSize(inactiveTextSize);
        if (inactiveTextSize == 0) {
            inactiveTextSize = activeTextSize;
        }

        int defDuration = getResources().getInteger(2131361801);

        animDuration = typedArray.getInt(0, defDuration);
        // A negative duration from the attribute is replaced by the resource default.
        animDuration = animDuration < 0 ? defDuration : animDuration;

        activeColor = typedArray.getColor(3,
                getResources().getColor(2131099885));

        inactiveColor = typedArray.getColor(1,
                getResources().getColor(2131099884));

        emptyText = typedArray.getString(2);
        emptyText = emptyText == null ? getContext().getString(2131755335) : emptyText;

        horizontalPadding = typedArray.getDimension(5, 0);
        alignMode = typedArray.getInteger(6, 0);

        typedArray.recycle();

        paint.setAntiAlias(true);
        paint.setTextSize(activeTextSize);
        paint.setTextAlign(Paint.Align.LEFT);

        gestureDetector = new GestureDetector(getContext(), gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(getContext());
        lineSpacing = CommonUtils.dpToPx(8.0F);

    }

    public static Object flagOf(LrcView view) {
        return view.getFlag();
    }

    public static void clearFlag(LrcView view, Object flag) {
        view.setFlag(null);
    }

    private float getLrcWidth() {
        return getWidth() - horizontalPadding * 2;
    }

    private Object getFlag() {
        return flag;
    }

    private void setFlag(Object flag) {
        this.flag = flag;
    }

    public final void drawLayout(Canvas canvas, StaticLayout layout, float y) {
        canvas.save();

        //translate canvas, let (x,y) in the center of the layout
        float dy = y - (layout.getHeight() >> 1);

        // Subtracting half the layout height centers the block on y, e.g. a 60-pixel-high layout
        // drawn at y 200 starts at 170.
        canvas.translate(horizontalPadding, dy);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        // While a fling runs, the scroller's current y becomes scrollOffset and each invalidate
        // draws the next frame.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        }
        // When a fling ends with no finger down, the view snaps to the nearest line in 100 ms and
        // returns to the current line after 4 seconds.
        if (flinging && scroller.isFinished()) {
            Log.d("LrcView", "fling finish");
            flinging = false;
            if (hasLines() && !touching) {
                animateToLine(getCenterLine(), 100);
                postDelayed(autoCenterTask, 4000);
            }
        }
    }

    public final float getLineY(int line) {
        // Float.MIN_VALUE marks an offset not yet computed; buildLayouts sets it again on each
        // rebuild, and the result is cached on the line.
        if (lines.get(line).y == Float.MIN_VALUE) {
            float y = getHeight() / 2;
            for (int i = 1; i <= line; i++) {
                int h1 = lines.get(i - 1).getHeight();
                int h2 = lines.get(i).getHeight();
                y -= (((h1 + h2) >> 1) + lineSpacing);
            }
            lines.get(line).y = y;
        }
        return lines.get(line).y;
    }

    private int getCenterLine() {
        int centerLine = 0;
        float minDistance = Float.MAX_VALUE;
        // Keeps the line whose offset is closest to scrollOffset, the first one on ties; 0 when
        // there are no lines.
        for (int i = 0; i < lines.size(); i++) {
            if (Math.abs(scrollOffset - getLineY(i)) < minDistance) {
                minDistance = Math.abs(scrollOffset - getLineY(i));
                centerLine = i;
            }
        }
        return centerLine;
    }

    public final int findLineIndex(long progress) {
        int start = 0;
        int end = lines.size();

        // Binary search for the last line whose time is at or before progress, relying on lines
        // sorted by time, e.g. times 0, 1000 and 5000 with progress 3000: middle 1 has time 1000
        // and the next starts at 5000, so 1 is returned. A progress before the first line's time
        // ends the loop and returns 0.
        while (start <= end) {
            int middle = (start + end) / 2;

            if (progress < lines.get(middle).time) {
                end = middle - 1;
            } else if (middle + 1 >= lines.size() || progress < lines.get(middle + 1).time) {
                return middle;
            } else {
                start = middle + 1;
            }
        }

        return 0;
    }

    public boolean hasLines() {
        return !lines.isEmpty();
    }

    public final void buildLayouts() {

        // Layouts depend on the view width, so nothing is built before layout gives one; onLayout
        // calls this again when the size changes.
        if (!hasLines() || getWidth() == 0) return;

        for (LrcLine line : lines) {
            // alignMode 1 aligns to the start, 2 to the opposite side, and any other value
            // centers.
            Layout.Alignment align = alignMode == 1 ? Layout.Alignment.ALIGN_NORMAL
                    : alignMode == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
            String text = !TextUtils.isEmpty(line.secondText) ? line.text + "\n" + line.secondText : line.text;
            line.layout = new StaticLayout(text, paint, (int) getLrcWidth(), align, 1F, 0F, false);
            line.y = Float.MIN_VALUE;
        }

        int dy = getHeight() / 2;
        scrollOffset = dy;
    }

    /**
     * start load lyrics
     *
     * @param lrcPath    path of lyrics file
     * @param offsetTime extra value passed along with the path, may be null
     */
    public void loadLrc(String lrcPath, String offsetTime) {
        reset();

        StringBuilder flagBuilder = new StringBuilder("file://").append(lrcPath);
        if (offsetTime != null) {
            flagBuilder = flagBuilder.append("#").append(offsetTime);
        }
        String flag = flagBuilder.toString();
        setFlag(flag);

        LoadLrcTask loadLrcTask = new LoadLrcTask(this, flag);
        loadLrcTask.execute(lrcPath, offsetTime);
    }

    /**
     * update progress
     *
     * @param progress current playing progress
     */
    public void updateProgress(long progress) {
        if (!hasLines()) return;

        int line = findLineIndex(progress);
        // This scrolls only when the line changes, so repeated progress within one line starts no
        // animation. While a finger or a fling moves the lyric, the new line is only redrawn; the
        // view returns to it after the gesture.
        if (line != currentLine) {
            currentLine = line;

            if (!touching && !flinging) {
                scrollToLine(currentLine);
            } else {
                invalidate();
            }
        }
    }

    public final void reset() {
        // The animator is ended before the offset is cleared, because end() delivers its final
        // value to the update listener, which would otherwise overwrite the reset scrollOffset.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        // Stopping the scroller keeps computeScroll from writing a fling position back.
        scroller.forceFinished(true);
        touching = false;
        flinging = false;
        removeCallbacks(autoCenterTask);
        lines.clear();
        scrollOffset = 0;
        currentLine = 0;

        invalidate();
    }

    public final void runOnMainThread(Runnable runnable) {
        // Runs at once on the main thread and otherwise posts to the view's queue, so worker
        // threads can change view state through it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * @see #reset()
     */
    public void resetAsync() {
        runOnMainThread(this::reset);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(autoCenterTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no lines, emptyText is laid out on each draw in the inactive color and centered on
        // the middle.
        int centerY = getHeight() >> 1;

        if (!hasLines()) {
            paint.setColor(inactiveColor);
            StaticLayout layout = new StaticLayout(emptyText, paint, (int) getLrcWidth(),
                    Layout.Alignment.ALIGN_CENTER, 1F, 0F, false);
            drawLayout(canvas, layout, centerY);
        } else {
            float centerLineTop = 0;
            // Line centers run from 0 downward by the same steps getLineY uses and are shifted by
            // scrollOffset, so an offset of getLineY(i) puts line i at the center.
            canvas.translate(0, scrollOffset);
            for (int i = 0; i < lines.size(); ++i) {
                if (i > 0) {
                    int h1 = lines.get(i - 1).getHeight();
                    int h2 = lines.get(i).getHeight();
                    centerLineTop += (((h1 + h2) >> 1) + lineSpacing);
                }
                if (i == currentLine) {
                    // Size and color are set on the shared paint just before each line is drawn,
                    // so the current line stands out.
                    paint.setTextSize(activeTextSize);
                    paint.setColor(activeColor);
                } else {
                    paint.setTextSize(inactiveTextSize);
                    paint.setColor(inactiveColor);
                }

                drawLayout(canvas, lines.get(i).layout, centerLineTop);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change rebuilds every layout for the new width and jumps to the current line
        // without animation.
        if (changed) {
            buildLayouts();
            if (hasLines()) {
                animateToLine(currentLine, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Lifting or cancelling clears touching and snaps to the nearest line in 100 ms; the
        // current line follows 4 seconds later unless a new touch cancels it.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;

            if (hasLines()) {
                animateToLine(getCenterLine(), 100);
                postDelayed(autoCenterTask, 4000);
            }
        }

        return gestureDetector.onTouchEvent(event);
    }

    public final void scrollToLine(int line) {
        animateToLine(line, animDuration);
    }

    public final void animateToLine(int line, long duration) {
        float dy = getLineY(line);
        // Ending a running animation first moves scrollOffset to its target, so the new animation
        // starts from there.
        if (animator != null && animator.isRunning()) animator.end();
        animator = ValueAnimator.ofFloat(scrollOffset, dy);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        LyricHelper.onScrollAnimationStart();
        animator.start();
    }

    public void setLabel(final String label) {
        runOnMainThread(() -> {
            // Changes only the text shown while no lines are loaded.
            emptyText = label;
            invalidate();
        });
    }


}
