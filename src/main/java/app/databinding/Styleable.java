/*
 * Constants for the styleable arrays of four widgets, each followed by the indexes of its
 * attributes in that array. DrawableTextView has icon gravity, height and width. LoadingView has
 * always play, MarqueeTextView has enable marquee, and ProgressBar has inner and outer radius. An
 * index is valid only with the TypedArray read from its own array.
 */
package app.databinding;

import com.miroria.wearkid.R;

/** Styleable attributes of the text, progress and loading widgets, from R. */
public final class Styleable {
    public static final int[] DrawableTextView = R.styleable.DrawableTextView;
    public static final int DrawableTextView_icon_gravity = R.styleable.DrawableTextView_icon_gravity;
    public static final int DrawableTextView_icon_height = R.styleable.DrawableTextView_icon_height;
    public static final int DrawableTextView_icon_width = R.styleable.DrawableTextView_icon_width;
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_loading_always_play = R.styleable.LoadingView_loading_always_play;
    public static final int[] MarqueeTextView = R.styleable.MarqueeTextView;
    public static final int MarqueeTextView_enable_marquee = R.styleable.MarqueeTextView_enable_marquee;
    public static final int[] ProgressBar = R.styleable.ProgressBar;
    public static final int ProgressBar_hdpb_inner_radius = R.styleable.ProgressBar_hdpb_inner_radius;
    public static final int ProgressBar_hdpb_outer_radius = R.styleable.ProgressBar_hdpb_outer_radius;
}
