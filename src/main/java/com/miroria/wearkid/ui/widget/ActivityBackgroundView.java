/*
 * Draws a portrait background: a main image scaled to the view width, a vertical gradient below it
 * when the image is shorter than the view, and an optional bottom illustration pinned to the
 * view's bottom edge. onMeasure computes the matrices, shader, gradientTop and translateY, and
 * also decides whether to load the illustration; onDraw only replays the result. The measured
 * height comes from the scaled image height and translateY, not from the height the parent offers.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖屏，背景图拉伸 view
 */
public class ActivityBackgroundView extends View {

    public Drawable mainDrawable = null;
    public Matrix mainMatrix = null;
    public Drawable sideDrawable = null;
    public Matrix sideMatrix = null;
    public int viewHeight = 0;
    /**
     * -1 means no gradient; onDraw draws the strip only when this is positive.
     */
    public float gradientTop = -1;
    public float translateY = 0;
    public float scaledHeight = 0;
    public Paint paint;

    public ActivityBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public final void initResources(Context context){
        // Only the main image is loaded here; the bottom illustration is loaded or dropped on each
        // measure pass.
        mainDrawable = context.getResources().getDrawable(2131230829);
        mainMatrix = new Matrix();
        sideMatrix = new Matrix();
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mainDrawable == null) return;

        // 主内容区域背景图
        int save = canvas.getSaveCount();
        canvas.save();
        if (mainMatrix != null){
            canvas.concat(mainMatrix);
        }
        mainDrawable.draw(canvas);
        canvas.restoreToCount(save);

        // 渐变区域
        if (gradientTop > 0){
            canvas.drawRect(0, gradientTop, getWidth(), viewHeight, paint);
        }

        // 底部插图
        if (sideDrawable != null){
            save = canvas.getSaveCount();
            canvas.save();
            if (sideMatrix != null){
                canvas.concat(sideMatrix);
            }
            sideDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        viewHeight = height;

        // compute main drawable
        Drawable draw = mainDrawable;
        if (draw != null && width > 0 && height > 0) {
            int dWidth = draw.getIntrinsicWidth();
            int dHeight = draw.getIntrinsicHeight();
            if (dWidth > 0 && dHeight > 0) {
                // Example: width 720 and a 1080x1890 image give scale 0.667 and scaleHeight 1260.
                // In a 1400 px view the image stays at the top and the gradient fills from 1260 to
                // 1400.
                float scale = width * 1.0f / dWidth;
                float scaleHeight = dHeight * scale;
                scaledHeight = scaleHeight;
                if (viewHeight > scaleHeight){
                    translateY = 0;
                    gradientTop = scaleHeight;
                } else {
                    // Example with scaleHeight 1260: a 1000 px view has gradientCenter 788 and
                    // bottomSpace 260, so translateY is -260 and the bottoms align. A 700 px view
                    // has bottomSpace 560 and topSpace (788 - 700) / 2 = 44, so translateY is
                    // -516.
                    gradientTop = -1;
                    float gradientCenter = scaleHeight * 0.62539685f;       // 渐变区域中心y
                    float bottomSpace = scaleHeight - viewHeight;       // 底部区域（多余）
                    if (viewHeight > gradientCenter){
                        translateY = - bottomSpace;
                    } else {
                        float topSpace = gradientCenter - viewHeight;    // 顶部多余区域
                        topSpace /= 2.f;
                        translateY = -(bottomSpace - topSpace);
                    }
                }
                // The shader is replaced only when a gradient is shown; otherwise the old shader
                // stays on the paint, but the strip is not drawn.
                if (gradientTop > 0){
                    paint.setShader(new LinearGradient(0, gradientTop, 0, viewHeight,
                            new int[]{0xFF2265BA, 0xFF1F6DCD}, null, Shader.TileMode.REPEAT));
                }
                draw.setBounds(0, 0, dWidth, dHeight);
                mainMatrix.setScale(scale, scale);
                mainMatrix.postTranslate(0, translateY);
            }
        }

        // compute side drawable
        float imageTop = height - scaledHeight;  // 图片显示顶点
        float sidePicLineY = scaledHeight*0.12698413f + imageTop;   // 插图显示的基准线y
        // The baseline is truncated to int before the comparison. Each pass that passes the test
        // fetches the drawable again and replaces the field.
        draw = sideDrawable =  (int) sidePicLineY < width * 0.6882353f? null: getContext().getResources().getDrawable(2131230826);
        if (draw != null) {
            int dWidth = draw.getIntrinsicWidth();
            int dHeight = draw.getIntrinsicHeight();
            if (dWidth > 0 && dHeight > 0) {
                float scale = width * 1.0f / dWidth;
                draw.setBounds(0, 0, dWidth, dHeight);
                sideMatrix.setScale(scale, scale);
                // The translation is applied after scaling, in view pixels, and uses the scaled
                // dHeight.
                sideMatrix.postTranslate(0, viewHeight - dHeight * scale);
            }
        }

        // Example: scaledHeight 1260 and translateY -260 give a measured height of 340.
        setMeasuredDimension(width, (int) (scaledHeight*0.47619048f + translateY));
    }

}
