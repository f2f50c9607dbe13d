/*
 * Keeps an image view at a fixed width-to-height ratio, including with wrap_content layout sizes.
 * The ratio comes from XML, either as a width-and-height pixel pair or as a float, and can be
 * changed at runtime. onMeasure lets the superclass measure first, then derives the missing side
 * from the ratio and fixes both sizes. The ratio is written to and read back from saved instance
 * state, so it survives recreation.
 */
package com.miroria.wearkid.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.databinding.StyleableRes;

/**
 * 兼容性给图片设置一个尺寸比例，同时兼容 layout_xxx='wrap_content' 方便运用
 */
@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends ClickEffectImageView {

    public float aspectRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs, 0, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(attrs, defStyleAttr, 0);
    }

    public final void initAttributes(AttributeSet attrs, int def, int style){
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableRes.AspectRatioImageView, def, style);
        int w = a.getDimensionPixelSize(StyleableRes.AspectRatioImageView_originalImageWidth, 0);
        int h = a.getDimensionPixelSize(StyleableRes.AspectRatioImageView_originalImageHeight, 0);
        if (w > 0 && h > 0) {
            // Example: 300 px by 400 px gives 0.75.
            this.aspectRatio = (float)w / (float)h;
        }
        // The default 0.75 is positive, so when the aspectRatio attribute is absent it replaces
        // any ratio taken from the width-and-height pair. The pair only takes effect if the
        // attribute is explicitly set to 0 or less.
        float _aspectRatio = a.getFloat(StyleableRes.AspectRatioImageView_aspectRatio, 0.75f);
        if (_aspectRatio > 0){
            aspectRatio = _aspectRatio;
        }

        a.recycle();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // A zero width from the superclass means the width is derived from the height. Otherwise
        // the height follows the width, and a zero ratio gives a requested height of 0. Example:
        // width 300 and ratio 0.75 give height 400, which resolveSize then clamps to the parent's
        // spec.
        if (width == 0) {
            width = ImageView.resolveSize(Math.round((float)height * this.aspectRatio), widthMeasureSpec);
        } else {
            height = ImageView.resolveSize(this.aspectRatio != 0.0F ? Math.round((float)width / this.aspectRatio) : 0, heightMeasureSpec);
        }

        // If either side is still 0, the superclass measurement is kept. Otherwise both sizes are
        // wrapped in MeasureSpec.EXACTLY specs.
        if (width != 0 && height != 0) {
            this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec(height, 1073741824));
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Rejects state of any other class with an IllegalArgumentException rather than skipping
        // it.
        if (!(state instanceof AspectRatioImageView.SavedState)) {
            throw new IllegalArgumentException(new StringBuilder("Wrong state class, expecting SavedState but received ").append(state.getClass().toString()).append(" instead. This usually happens when two views of different type have the same id in the same hierarchy. Make sure other views do not use the same id.").toString());
        } else {
            AspectRatioImageView.SavedState ss = (AspectRatioImageView.SavedState)state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Only the field is restored; no layout is requested here.
            this.aspectRatio = ss.aspectRatio;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        AspectRatioImageView.SavedState ss = new AspectRatioImageView.SavedState(superState);
        ss.aspectRatio = this.aspectRatio;
        return ss;
    }

    /**
     * The ratio changes the view's size, so a new layout pass is requested.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        this.requestLayout();
    }

    /**
     * Stores the ratio after the superclass state in the parcel.
     */
    public static class SavedState extends Preference.BaseSavedState {
        public static final Creator<AspectRatioImageView.SavedState> CREATOR = new Creator<AspectRatioImageView.SavedState>() {
            @Override
            public AspectRatioImageView.SavedState createFromParcel(Parcel in) {
                return new AspectRatioImageView.SavedState(in);
            }

            @Override
            public AspectRatioImageView.SavedState[] newArray(int size) {
                return new AspectRatioImageView.SavedState[size];
            }
        };
        public float aspectRatio;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Must read the float in the same order writeToParcel writes it: the superclass data
            // first, then the ratio.
            this.aspectRatio = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(this.aspectRatio);
        }
    }
}
