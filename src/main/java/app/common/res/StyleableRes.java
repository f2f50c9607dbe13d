/*
 * Copies the RoundCornerImageView styleable array and its attribute indexes from the app's R class
 * into constants of this package. Each int field is an index into that array, used to read a
 * TypedArray obtained with it, and it is valid only with that array.
 */
package app.common.res;

import com.miroria.wearkid.R;

/** Styleable attributes of the round corner image view, from R. */
public final class StyleableRes {
    public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
    public static final int RoundCornerImageView_blackLayerEnable = R.styleable.RoundCornerImageView_blackLayerEnable;
    public static final int RoundCornerImageView_borderBgColor = R.styleable.RoundCornerImageView_borderBgColor;
    public static final int RoundCornerImageView_borderEnable = R.styleable.RoundCornerImageView_borderEnable;
    public static final int RoundCornerImageView_borderRadius = R.styleable.RoundCornerImageView_borderRadius;
    public static final int RoundCornerImageView_borderUnselectedColor = R.styleable.RoundCornerImageView_borderUnselectedColor;
    public static final int RoundCornerImageView_borderWidth = R.styleable.RoundCornerImageView_borderWidth;
}
