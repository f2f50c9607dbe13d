/*
 * Custom view that prepares two stroked, anti-aliased paints and two empty paths for a theme arc.
 * Its sizes are converted from dp, and the screen width is read from the display metrics. All of
 * this is set up once, in the constructor.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.taldaro.room.ColorResources;
import app.util.CommonUtils;

public class ThemeArcView extends View {

    public Path arcPath;
    public Path themePath;
    public Paint arcPaint;
    public Paint themePaint;

    public int screenWidth;
    public int arcStrokeWidth;
    public int themeStrokeWidth;
    public int ringDiameter;
    public int innerDiameter;
    public int arcRadius;

    public ThemeArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paints and sizes are created here, before the view can be drawn, rather than lazily.
        initPaints(context);
    }

    public void initPaints(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        themeStrokeWidth = CommonUtils.dpToPx(8.0F);
        arcStrokeWidth = CommonUtils.dpToPx(40.0F);
        ringDiameter = CommonUtils.dpToPx(46.0F);
        innerDiameter = CommonUtils.dpToPx(44.0F);
        // Half of a 120dp diameter in whole pixels, halved after conversion; if dpToPx gives 240,
        // the radius is 120, and integer division drops any odd pixel.
        arcRadius = CommonUtils.dpToPx(120.0F) / 2;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(context.getResources().getColor(ColorResources.super_scholar_color_item_theme_arc_bg));
        arcPaint.setStyle(Paint.Style.STROKE);
        // The arc stroke is 40dp wide, against 8dp for the theme stroke.
        arcPaint.setStrokeWidth(arcStrokeWidth);

        themePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        themePaint.setColor(context.getResources().getColor(ColorResources.super_scholar_color_super_theme_bg));
        themePaint.setStyle(Paint.Style.STROKE);
        themePaint.setStrokeWidth(themeStrokeWidth);

        arcPath = new Path();
        themePath = new Path();
    }

}
