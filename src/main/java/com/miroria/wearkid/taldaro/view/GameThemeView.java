/*
 * Draws the level path below a theme: a serpentine track of right and left arcs joined by
 * horizontal lines, with five numbered level badges placed along it. onDraw rebuilds a solid path
 * and a dashed path on every frame, places the badges, and stores their centres and radius, which
 * onTouchEvent then hit-tests to find the tapped level. setDotStates chooses, badge by badge,
 * whether it pulses. While the view is attached, the repeating animator feeds animFraction and
 * redraws to animate that pulse. Tapping a badge either opens the login screen or requests a
 * free-play chance for that level round, through the hosting theme activity and its view model.
 */
package com.miroria.wearkid.taldaro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;

import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.StandaloneAnswerApi;
import app.taldaro.room.ThemeAdapterCallback;
import app.taldaro.room.QuestionDataConsumer;
import app.taldaro.room.QuestionErrorConsumer;
import app.taldaro.room.QuestionDataMapper;
import app.taldaro.room.ThemeViewModel;
import app.taldaro.room.binding.ThemeListBaseBinding;
import app.taldaro.room.ColorResources;
import app.ui.theme.ThemeArcView;
import app.ui.theme.ThemeTimestamp;
import app.ui.theme.ThemeStyle;
import app.util.CommonUtils;
import app.context.ContextUtils;
import app.ranking.model.LevelInfo;
import app.common.util.text.StringUtils;
import io.reactivex.disposables.Disposable;

/**
 * 主题下面的关卡blob
 */
public class GameThemeView extends ThemeArcView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * One bounding rectangle reused for every arc added to the paths.
     */
    public RectF arcRect;
    /**
     * Length of each horizontal line: lineEndX plus two arc radii, the stroke width, innerDiameter
     * and ringDiameter add up to screenWidth.
     */
    public int lineEndX;
    public int pulseRadius;
    /**
     * Half the badge width, set while drawing; the last badge's value serves as the hit-test
     * half-size for all badges.
     */
    public int dotRadius;

    public Paint textPaint;
    public Paint circlePaint;
    public Paint bitmapPaint;
    /**
     * Badge state per level: 1 pulses with white text, while 2 or the initial 0 draws the other
     * badge with yellow text.
     */
    public int[] dotStates;
    /**
     * Badge centres filled in by onDraw; entries stay null until the first draw, which
     * onTouchEvent checks for.
     */
    public Point[] dotCenters;
    /**
     * Current animator value, from 0 to 1, driving the pulse's size and fade.
     */
    public float animFraction;
    public ValueAnimator animator;
    /**
     * Must be a ThemeAdapterCallback when a badge is tapped, because onTouchEvent casts it.
     */
    public ThemeStyle itemClickListener;

    public GameThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initPaints(Context context) {
        super.initPaints(context);
        arcRect = new RectF();
        pulseRadius = CommonUtils.dpToPx(24);
        // 虚线
        DashPathEffect pathEffect = new DashPathEffect(new float[]{CommonUtils.dpToPx(20), CommonUtils.dpToPx(16)}, 0);
        themePaint.setPathEffect(pathEffect);
        // 水平线段长度
        lineEndX = screenWidth - innerDiameter - ringDiameter - arcRadius * 2 - arcStrokeWidth;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(CommonUtils.dpToPx(28));
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(context.getResources().getColor(
                ColorResources.super_scholar_color_super_breathing_bg));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        dotStates = new int[5];
        dotCenters = new Point[5];

        // One-second sweep from 0 to 1, repeated forever; onAttachedToWindow starts it.
        animator = ValueAnimator.ofFloat(0F, 1F).setDuration(1000);
        animator.addUpdateListener(this);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public final void addArc(Path arcPath, int top, int startAngle, int sweepAngle) {
        int left = ringDiameter + arcStrokeWidth / 2;
        // Square of side 2 × arcRadius whose left edge sits half a stroke right of ringDiameter,
        // so the stroke's outer edge lines up with ringDiameter.
        arcRect.set(left, top, left + arcRadius * 2, top + arcRadius * 2);
        arcPath.addArc(arcRect, startAngle, sweepAngle);
    }

    /**
     * With testL true, both paths start a new contour at (fromX, fromY) and draw to (toX, toY).
     * With false, toX and toY are ignored, and both paths draw a line from their current point
     * (the end of the last arc) to (fromX, fromY).
     */
    public final void addSegment(float fromX, float fromY, float toX, float toY, boolean testL) {
        if (testL) {
            arcPath.moveTo(fromX, fromY);
            arcPath.lineTo(toX, toY);
            themePath.moveTo(fromX, fromY);
            themePath.lineTo(toX, toY);
        } else {
            arcPath.lineTo(fromX, fromY);
            themePath.lineTo(fromX, fromY);
        }
    }

    public final void addRightArc(Path path, int top) {
        // Here left is the square's right edge, half a stroke in from the innerDiameter margin.
        // Starting at -90° and sweeping 180° traces the right half of the circle from top to
        // bottom.
        int left = screenWidth - arcStrokeWidth / 2 - innerDiameter;
        arcRect.set(left - arcRadius * 2, top, left, top + arcRadius * 2);
        path.addArc(arcRect, -90, 180);
    }

    /**
     * Precondition: at most five entries, the size of this.dotStates. True becomes 2 and false
     * becomes 1; entries beyond the input keep their previous value.
     */
    public void setDotStates(boolean[] dotStates) {
        for (int i = 0; i < dotStates.length; i++) {
            this.dotStates[i] = dotStates[i] ? 2 : 1;
        }
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        animFraction = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            // The listener is added again here because onDetachedFromWindow removes every
            // listener.
            animator.addUpdateListener(this);
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Drops all listeners, including any added from outside, and cancels the animator;
            // onAttachedToWindow starts it again.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 辅助路径
        arcPath.reset();
        themePath.reset();

        int count = 5;
        // With R = arcRadius, badges sit at 2R, 3R, 4R, 5R and 6R below the top: on the three
        // horizontal lines and at the middles of the two arcs between them.
        int firstDotY = 2 * arcRadius;

        // 画右侧辅助环形
        addRightArc(arcPath, 0);
        addRightArc(themePath, 0);
        // 水平右侧线条
        int initLineX = screenWidth - innerDiameter - arcRadius - arcStrokeWidth / 2;
        // The first right arc ends at its bottom point, x = initLineX, y = 2R, so this line starts
        // exactly there. It runs lineEndX to the left and ends at the top of the next left arc.
        addSegment(initLineX, 2 * arcRadius, initLineX - lineEndX, 2 * arcRadius, true);
        // 画左侧辅助环形
        addArc(arcPath, 2 * arcRadius, -90, -180);
        // Starting at -90° and sweeping -180° runs anticlockwise from the top, through the
        // leftmost point, to the bottom at y = 4R.
        addArc(themePath, 2 * arcRadius, -90, -180);
        // 水平左侧线条
        addSegment(initLineX, 2 * 2 * arcRadius, initLineX - lineEndX, 2 * 2 * arcRadius, false);

        // 画右边弧形
        addRightArc(arcPath, 2 * 2 * arcRadius);
        // The line at y = 4R above was added with false, so it runs from the left arc's bottom end
        // to initLineX, where this right arc begins.
        addRightArc(themePath, 2 * 2 * arcRadius);
        // 画右侧线条
        addSegment(initLineX, 2 * 3 * arcRadius, initLineX - lineEndX, 2 * 3 * arcRadius, true);

        // 画左侧弧形
        addArc(arcPath, 2 * 3 * arcRadius, -90, -90);
        // This last quarter arc stops at its leftmost point, y = 7R, the bottom of the measured
        // height.
        addArc(themePath, 2 * 3 * arcRadius, -90, -90);

        // 画弧线
        canvas.drawPath(arcPath, arcPaint);
        // 画主题色弧线
        canvas.drawPath(themePath, themePaint);
        // 设置数字y坐标偏移
        Resources resources = ContextUtils.appContext.getResources();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline offset that centres the digits vertically on the badge centre: half the text
        // height minus the descent below the baseline.
        float realY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        for (int i = 0; i < count; i++) {
            double angle = (Math.PI * i) / 2 - Math.PI;
            // For i = 0..4 this takes the sine of -π, -π/2, 0, π/2 and π. The int cast turns the
            // tiny non-zero results at ±π into 0, giving 0, -1, 0, 1, 0: centre, left, centre,
            // right, centre.
            int position = (int) Math.sin(angle);
            int xOffset = 0;
            if (position == -1) {
                // Half a line plus one radius is the distance from a line's midpoint to the
                // outermost point of a side arc. For i = 1 this puts the badge on the left arc at
                // y = 3R.
                xOffset = -(arcRadius + lineEndX / 2);
            } else if (position == 1) {
                xOffset = lineEndX / 2 + arcRadius;
            }
            // Centres are recorded on every frame for onTouchEvent's hit test.
            dotCenters[i] = new Point(screenWidth / 2 + xOffset, firstDotY + i * arcRadius);
            Bitmap dotIcon;
            if (dotStates[i] == 1) {
                dotIcon = CommonUtils.getLevelBadgeBitmap(1);
                // The pulse fades and grows as animFraction goes from 0 to 1. At 0.5, alpha is 127
                // and the radius is half the badge width minus 6, plus 12dp.
                circlePaint.setAlpha((int) (255.0F - animFraction * 255.0F));
                canvas.drawCircle(screenWidth / 2 + xOffset,
                        firstDotY + i * arcRadius,
                        (dotIcon.getWidth() >> 1) - 6 + animFraction * pulseRadius,
                        circlePaint);
                textPaint.setColor(resources.getColor(
                        ColorResources.super_scholar_color_level_txt_status_white));
            } else {
                dotIcon = CommonUtils.getLevelBadgeBitmap(2);
                textPaint.setColor(resources.getColor(
                        ColorResources.super_scholar_color_level_txt_status_yellow));
            }
            dotRadius = dotIcon.getWidth() / 2;
            canvas.drawBitmap(dotIcon,
                    screenWidth / 2 - dotIcon.getWidth() / 2 + xOffset,
                    firstDotY + i * arcRadius - dotIcon.getHeight() / 2,
                    bitmapPaint);

            // 画字
            float y = firstDotY + i * arcRadius + realY;
            // The labels are the level numbers 1 to 5.
            canvas.drawText("" + (i + 1), screenWidth / 2 + xOffset, y, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Seven arc radii, because the path ends at the last arc's leftmost point at 7R; the
        // measure specs are ignored.
        setMeasuredDimension(screenWidth, 7 * arcRadius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN makes this view receive the ACTION_UP of the same
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
                float checkX = event.getX();
                float checkY = event.getY();
                int clickIndex = -1;

                if (dotCenters != null && dotCenters.length != 0) {
                    for (int i = 0; i < dotCenters.length; i++) {
                        Point point = dotCenters[i];
                        if (point != null) {
                            // Each centre gets a square hit box of side 2 × dotRadius, and the
                            // first badge that contains the point wins.
                            boolean inX = checkX > (point.x - dotRadius) && checkX < (point.x + dotRadius);
                            boolean inY = checkY > (point.y - dotRadius) && checkY < (point.y + dotRadius);
                            if (inX && inY) {
                                clickIndex = i;
                                break;
                            }
                        }
                    }
                }

                if (itemClickListener != null && clickIndex != -1 && clickIndex < dotStates.length) {
                    int state = dotStates[clickIndex];
                    ThemeAdapterCallback callback = (ThemeAdapterCallback) itemClickListener;
                    // The timestamp lives on the adapter's listener, so the 1200 ms repeat-click
                    // guard below is shared by every view reached through that adapter.
                    ThemeTimestamp clickHandler = callback.adapter.iListener;
                    if (clickHandler != null) {
                        LevelInfo levelInfo = callback.item;
                        long currentTimeMillis = System.currentTimeMillis();
                        // 防止重复点击
                        if (currentTimeMillis - clickHandler.timestamp > 1200L) {
                            clickHandler.timestamp = currentTimeMillis;
                            // The click handler belongs to the theme screen that shows this view.
                            TaldaRoThemeActivity host = (TaldaRoThemeActivity) ContextUtils.getActivity(getContext());
                            if (!UserManager.getInstance().isLoggedIn()) {
                                // 未登录时跳转登录页
                                Intent intent = new Intent();
                                // Login is opened by class name with request code 10088, carrying
                                // a tracking location and the host's simple class name.
                                intent.putExtra("key_order_track_extra", new OrderTrackPageLocation("levelpk"));
                                intent.putExtra("start_activity_name",
                                        host.getClass().getSimpleName());
                                FragmentActivity activity = host;
                                activity.startActivityForResult(intent.setClassName(activity,
                                        "com.miroria.wearkid.ui.login.LoginActivity"), 10088);
                            } else {
                                TaldaRoThemeActivity activity = host;
                                // The chosen position and level are stored on the activity before
                                // the request goes out, and the loading view is shown (0 is
                                // View.VISIBLE).
                                activity.levelPosition = clickIndex;
                                activity.themeLevel = levelInfo;
                                ((ThemeListBaseBinding) activity.binding).loadingView.setVisibility(0);
                                ThemeViewModel viewModel = (ThemeViewModel) host.viewModel;
                                String uid = UserManager.getInstance().getUserInfo().uid;
                                long levelId = levelInfo.getLevel_id();
                                // Precondition: the level's round id list has an entry at
                                // clickIndex, so each badge index maps to one round.
                                String roundId = (String) levelInfo.getRound_id_list().get(clickIndex);
                                Disposable disposable = StringUtils.applySchedulers(
                                        ApiFactory.createService(StandaloneAnswerApi.class)
                                                .getFreePlayChance(uid, levelId, roundId)
                                                .map(new QuestionDataMapper(viewModel)))
                                        .subscribe(new QuestionDataConsumer(viewModel), new QuestionErrorConsumer(viewModel));
                                // The subscription is held in the view model's disposables; the
                                // mapper and both consumers also report to that view model.
                                viewModel.disposables.add(disposable);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event except ACTION_DOWN still reaches the superclass, and its result is returned.
        return super.onTouchEvent(event);
    }

    public void setItemClickListener(ThemeStyle themeStyle) {
        itemClickListener = themeStyle;
    }
}
