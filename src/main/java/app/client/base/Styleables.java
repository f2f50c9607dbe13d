/*
 * Re-exports from R the attribute array and attribute indices of the two two-part background
 * layouts, one set for the constraint layout and one for the linear layout, each with a bottom
 * color, a top background and the height of that top part.
 */
package app.client.base;

import com.miroria.wearkid.R;

/** Styleable attributes of the two-part background layouts, from R. */
public final class Styleables {
    /**
     * The index constants below are positions in this array, used to read values from a TypedArray
     * obtained with it.
     */
    public static final int[] DrawPartConstraintLayout = R.styleable.DrawPartConstraintLayout;
    public static final int DrawPartConstraintLayout_bottom_color = R.styleable.DrawPartConstraintLayout_bottom_color;
    public static final int DrawPartConstraintLayout_top_background = R.styleable.DrawPartConstraintLayout_top_background;
    public static final int DrawPartConstraintLayout_top_background_height = R.styleable.DrawPartConstraintLayout_top_background_height;
    public static final int[] DrawPartLinearLayout = R.styleable.DrawPartLinearLayout;
    public static final int DrawPartLinearLayout_bottom_color = R.styleable.DrawPartLinearLayout_bottom_color;
    public static final int DrawPartLinearLayout_top_background = R.styleable.DrawPartLinearLayout_top_background;
    public static final int DrawPartLinearLayout_top_background_height = R.styleable.DrawPartLinearLayout_top_background_height;
}
