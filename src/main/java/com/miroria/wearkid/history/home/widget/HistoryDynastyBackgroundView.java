/*
 * Paints a vertical band of brown, yellow and light strips between topRectY and bottomRectY,
 * capped by a decoration bitmap that is stretched and rotated into a horizontal bar. Mode 1 draws
 * bars at both topDecorY and bottomDecorY; mode 2 draws only the top bar plus side ornaments. On
 * the first global layout it places the ornaments and, unless a reset is pending, plays two int
 * animators together for 1500 ms from the vertical centre outward, handing their values to update
 * listeners built with this view. onShow and onHide cancel everything and jump to the final layout
 * through resetPositions, or set pendingReset when layout hasn't happened yet.
 */
package com.miroria.wearkid.history.home.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.res.drawable.DrawableRes;
import app.history.dynasty.animation.DynastyAnimationCallback;
import app.history.dynasty.listener.AlphaAnimateEndListener;
import app.history.dynasty.listener.BackgroundColorListener;
import app.history.dynasty.listener.BackgroundPrimaryValueListener;
import app.history.dynasty.state.DynastyProgressState;
import app.util.CommonUtils;

public class HistoryDynastyBackgroundView extends View implements ViewTreeObserver.OnGlobalLayoutListener, DynastyAnimationCallback {

    public final Paint bitmapPaint;

    public final Paint brownPaint;

    public final Paint yellowPaint;

    public final Paint lightPaint;

    /**
     * 竖装饰图
     */
    public Bitmap decorateBitmap;

    /**
     * 侧边装饰图
     */
    public Bitmap sideBitmap;

    /**
     * 竖装饰图高度
     */
    public int decorateHeight;

    /**
     * 竖装饰图宽度
     */
    public int decorateWidth;

    /**
     * 侧边装饰图宽度
     */
    public int sideWidth;

    /**
     * 从上往下第一个左侧侧边装饰
     */
    public int leftSideY;

    /**
     * 从上往下第一个右侧侧边装饰
     */
    public int rightSideY;

    /**
     * 上装饰y位置
     */
    public int topDecorY;

    /**
     * 下装饰y位置
     */
    public int bottomDecorY;

    /**
     * 上渐变色y位置
     */
    public int topRectY;

    /**
     * 下渐变色y位置
     */
    public int bottomRectY;

    /**
     * 布局完成标记，布局前请求的复位
     */
    public boolean laidOut, pendingReset;

    public final Matrix topMatrix, bottomMatrix;

    /**
     * 1：绘制上下装饰；2：只绘制上装饰并绘制侧边装饰
     */
    public int decorMode = 1;

    public final Matrix leftSideMatrix, rightSideMatrix;

    /**
     * From each edge inward: a 3dp inset, a 6dp brown strip, an 8dp yellow strip, then the light
     * fill spans the remaining middle.
     */
    public static final int BROWN_STRIP_WIDTH = CommonUtils.dpToPx(6F);

    public static final int YELLOW_STRIP_WIDTH = CommonUtils.dpToPx(8F);

    public static final int LEFT_INSET = CommonUtils.dpToPx(3F);

    public static final int RIGHT_INSET = CommonUtils.dpToPx(3F);

    static {
        CommonUtils.dpToPx(2F);
    }

    public AnimatorSet animatorSet;

    public ValueAnimator topAnimator, bottomAnimator;

    public DynastyProgressState progressState;

    public HistoryDynastyBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        topMatrix = new Matrix();
        bottomMatrix = new Matrix();
        leftSideMatrix = new Matrix();
        rightSideMatrix = new Matrix();
        brownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Both bitmaps are decoded once here; their sizes are cached because onDraw uses them for
        // scale and offsets on every frame.
        decorateBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.ic_history_background_decorate);
        decorateHeight = decorateBitmap.getHeight();
        decorateWidth = decorateBitmap.getWidth();
        sideBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.ic_history_background_decorate2);
        sideWidth = sideBitmap.getWidth();

        brownPaint.setColor(Color.parseColor("#E3A05A"));
        yellowPaint.setColor(Color.parseColor("#FFDA8A"));
        lightPaint.setColor(Color.parseColor("#FFF3DB"));
    }

    public final void resetPositions() {
        // The bottom edge goes 30dp below the view, off screen. The top bar, centred on topDecorY,
        // gets its lower edge at 30dp. Example: 30dp = 60px, decorateWidth 40 gives topDecorY 40
        // and a bar spanning 20 to 60. Mode 2 then hides the bottom bar and shows the side
        // ornaments.
        bottomRectY = bottomDecorY = getHeight() + CommonUtils.dpToPx(30F);
        topRectY = topDecorY = CommonUtils.dpToPx(30F) - decorateWidth / 2;
        decorMode = 2;
        invalidate();
    }

    public final void cancelAnimators() {
        // Because cancel comes first, listeners still attached receive the cancel and end
        // callbacks of a started set; removing them afterwards only detaches them for later runs.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if (topAnimator != null) {
            topAnimator.cancel();
            topAnimator.removeAllUpdateListeners();
        }
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
            bottomAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onShow() {
        cancelAnimators();
        // Before the first layout getHeight() is still 0, so the reset is deferred and
        // onGlobalLayout applies it.
        if (laidOut) {
            resetPositions();
        } else {
            pendingReset = true;
        }
    }

    @Override
    public boolean isShowing() {
        return animatorSet != null && animatorSet.isRunning();
    }

    @Override
    public void onHide() {
        cancelAnimators();
        if (laidOut) {
            resetPositions();
        } else {
            pendingReset = true;
        }
    }

    @Override
    public boolean isHidden() {
        return animatorSet != null && animatorSet.isStarted();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also unregisters here in case the view is detached before any layout pass removed the
        // listener.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        cancelAnimators();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(LEFT_INSET, topRectY, LEFT_INSET + BROWN_STRIP_WIDTH, bottomRectY, brownPaint);
        canvas.drawRect(getWidth() - RIGHT_INSET - BROWN_STRIP_WIDTH, topRectY, getWidth() - RIGHT_INSET, bottomRectY, brownPaint);
        canvas.drawRect(LEFT_INSET + BROWN_STRIP_WIDTH, topRectY, YELLOW_STRIP_WIDTH + LEFT_INSET + BROWN_STRIP_WIDTH, bottomRectY, yellowPaint);
        canvas.drawRect(getWidth() - RIGHT_INSET - BROWN_STRIP_WIDTH - YELLOW_STRIP_WIDTH, topRectY, getWidth() - RIGHT_INSET - BROWN_STRIP_WIDTH, bottomRectY, yellowPaint);
        canvas.drawRect(LEFT_INSET + BROWN_STRIP_WIDTH + YELLOW_STRIP_WIDTH, topRectY, getWidth() - RIGHT_INSET - BROWN_STRIP_WIDTH - YELLOW_STRIP_WIDTH, bottomRectY, lightPaint);

        // Matrices are reset each frame because post* calls accumulate onto the previous
        // transform.
        topMatrix.reset();
        bottomMatrix.reset();
        // Scaling y first, then rotating by -90, turns the bitmap's height into the bar's width.
        // Example: view width 360, decorateHeight 90 gives scale 4, so the rotated bar spans the
        // full 360px.
        final float scale = getWidth() * 1F / decorateHeight;
        topMatrix.setScale(1F, scale);
        bottomMatrix.postScale(1F, scale);

        topMatrix.postRotate(-90F);
        // After the rotation the bitmap spans -decorateWidth to 0 in y; adding decorDecorY plus
        // half the width centres the bar on topDecorY.
        topMatrix.postTranslate(0, topDecorY + (int) (decorateWidth / 2D));
        bottomMatrix.postRotate(-90F);
        bottomMatrix.postTranslate(0, bottomDecorY + (int) (decorateWidth / 2D));
        if (decorMode == 1) {
            canvas.drawBitmap(decorateBitmap, topMatrix, bitmapPaint);
            canvas.drawBitmap(decorateBitmap, bottomMatrix, bitmapPaint);
        } else if (decorMode == 2) {
            canvas.drawBitmap(decorateBitmap, topMatrix, bitmapPaint);
        }

        // The left ornament, rotated -90, sits above its y (lower edge at leftPosition), and the
        // right one, rotated 90, sits below it (top edge at rightPosition). Each step moves down a
        // third of the height, giving three on the left and two on the right. Example: height 600
        // and sideWidth 40 give left lower edges at 140, 340 and 540, and right top edges at 190
        // and 390.
        int leftPosition = leftSideY, rightPosition = rightSideY;
        if (decorMode > 1) {
            leftSideMatrix.reset();
            rightSideMatrix.reset();
            leftSideMatrix.postRotate(-90F);
            leftSideMatrix.postTranslate(LEFT_INSET, leftPosition);
            rightSideMatrix.postRotate(90F);
            rightSideMatrix.postTranslate(getWidth() - RIGHT_INSET, rightPosition);
            canvas.drawBitmap(sideBitmap, leftSideMatrix, bitmapPaint);
            canvas.drawBitmap(sideBitmap, rightSideMatrix, bitmapPaint);
            leftPosition += getHeight() / 3;
            rightPosition += getHeight() / 3;
            leftSideMatrix.reset();
            rightSideMatrix.reset();
            leftSideMatrix.postRotate(-90F);
            leftSideMatrix.postTranslate(LEFT_INSET, leftPosition);
            rightSideMatrix.postRotate(90F);
            rightSideMatrix.postTranslate(getWidth() - RIGHT_INSET, rightPosition);
            canvas.drawBitmap(sideBitmap, leftSideMatrix, bitmapPaint);
            canvas.drawBitmap(sideBitmap, rightSideMatrix, bitmapPaint);
            leftPosition += getHeight() / 3;
            leftSideMatrix.reset();
            leftSideMatrix.postRotate(-90F);
            leftSideMatrix.postTranslate(LEFT_INSET, leftPosition);
            canvas.drawBitmap(sideBitmap, leftSideMatrix, bitmapPaint);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means this runs only once, on the first layout pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        leftSideY = getHeight() / 6 + sideWidth;

        rightSideY = getHeight() / 4 + sideWidth;

        // laidOut is set before the pendingReset check so that later onShow/onHide calls reset
        // immediately instead of deferring.
        laidOut = true;

        if (pendingReset) {
            resetPositions();
            return;
        }

        // Both bars start with their lower edge at the vertical centre. The top bar ends with its
        // lower edge at 30dp, and the bottom bar ends centred half a bar width above the view's
        // bottom.
        topAnimator = ValueAnimator.ofInt(getHeight() / 2 - decorateWidth / 2,
                CommonUtils.dpToPx(30F) - decorateWidth / 2);
        topAnimator.addUpdateListener(new BackgroundColorListener(this));

        bottomAnimator = ValueAnimator.ofInt(getHeight() / 2 - decorateWidth / 2,
                getHeight() - decorateWidth / 2);
        bottomAnimator.addUpdateListener(new BackgroundPrimaryValueListener(this));

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AlphaAnimateEndListener(this));
        animatorSet.setDuration(1500);
        animatorSet.playTogether(topAnimator, bottomAnimator);
        animatorSet.start();
    }

    public void setOnBackgroundAnimPlayEndListener(DynastyProgressState progressState) {
        this.progressState = progressState;
    }
}
