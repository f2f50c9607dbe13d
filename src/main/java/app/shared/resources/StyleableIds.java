/*
 * Copies the WearPlayerSeekBar styleable: the attribute array and the index of each of its seven
 * attributes, under the same names.
 */
package app.shared.resources;

import com.miroria.wearkid.R;

/** Styleable attributes of the player seek bar, from R. */
public final class StyleableIds {
    /**
     * Pass this array to obtainStyledAttributes. The int constants below are indexes into the
     * TypedArray it returns and are meaningful only with this array.
     */
    public static final int[] WearPlayerSeekBar = R.styleable.WearPlayerSeekBar;
    public static final int WearPlayerSeekBar_progressInnerBackgroundColor = R.styleable.WearPlayerSeekBar_progressInnerBackgroundColor;
    public static final int WearPlayerSeekBar_progressOuterBackgroundColor = R.styleable.WearPlayerSeekBar_progressOuterBackgroundColor;
    public static final int WearPlayerSeekBar_seekBarHeight = R.styleable.WearPlayerSeekBar_seekBarHeight;
    public static final int WearPlayerSeekBar_seekBarMax = R.styleable.WearPlayerSeekBar_seekBarMax;
    public static final int WearPlayerSeekBar_seekBarMin = R.styleable.WearPlayerSeekBar_seekBarMin;
    public static final int WearPlayerSeekBar_seekBarProgress = R.styleable.WearPlayerSeekBar_seekBarProgress;
    public static final int WearPlayerSeekBar_thumb = R.styleable.WearPlayerSeekBar_thumb;
}
