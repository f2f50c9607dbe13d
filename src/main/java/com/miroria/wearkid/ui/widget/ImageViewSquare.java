package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miroria.wearkid.R;

/**
 * Image view whose height is computed from its width using the aspect-ratio attribute, which
 * defaults to 1 for a square. The height measure spec is ignored entirely.
 */
public class ImageViewSquare extends AppCompatImageView {

    public final float aspectRatio;

    public ImageViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewSquare);
        aspectRatio = typedArray.getFloat(0, 1f);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only an exact width is used; wrap_content or an unspecified width measures as 0, which
        // makes the view 0×0.
        int widthSize = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0;

        // 根据宽高比计算高度
        int heightSize = (int) (widthSize / aspectRatio);

        // The height is the width divided by the ratio, truncated; for example, a width of 300
        // with a ratio of 1.5 gives a height of 200.
        setMeasuredDimension(widthSize, heightSize);
    }
}
