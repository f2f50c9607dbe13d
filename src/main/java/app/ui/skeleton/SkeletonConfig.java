/*
 * Builder gathers settings for one item, identified by a tag and a label that are fixed when the
 * builder is made. build passes the builder to the SkeletonConfig constructor, which copies tag,
 * label, width, height, subtitle and the three size objects into final fields.
 */
package app.ui.skeleton;

import android.graphics.drawable.Drawable;

import app.databinding.DrawableRes;
import app.util.CommonUtils;

public class SkeletonConfig {

  public static final class Builder {
    public int width;
    public int height;
    public int background;
    public Drawable backgroundDrawable;
    public int[] gradientColors;
    public final int tag;
    public final String label;
    public String subtitle;
    public Padding padding;
    public Margins margins;
    public int elevation;
    public int cornerRadius;
    /** The height the calc room asks of the award content; the award layout sizes itself. */
    public int contentHeight;
    /**
     * Each Builder starts with its own default size objects: an icon of 32 by 22 dp, the
     * BannerSize default and the PlaceholderSize default.
     */
    public IconSize iconSize = new IconSize(CommonUtils.dpToPx(32f), CommonUtils.dpToPx(22f));
    public BannerSize bannerSize = new BannerSize();
    public PlaceholderSize thumbSize =  new PlaceholderSize();

    public Builder(int tag, String label) {
      this.tag = tag;
      this.label = label;
    }

    public SkeletonConfig build() {
      return new SkeletonConfig(this);
    }

    /**
     * For a result that brings no notes: the dialog shows the victory picture instead of the note.
     */
    public static Builder victory(int tag, String label) {
      Builder builder = new Builder(tag, label);
      builder.height = DrawableRes.ic_award_victory;
      return builder;
    }
  }

  public final int width;
  public final int height;
  public final int tag;
  public final String label;
  public final String subtitle;
  public final IconSize iconSize;
  public final BannerSize bannerSize;
  public final PlaceholderSize thumbSize;

  public SkeletonConfig(Builder builder) {
    this.tag = builder.tag;
    this.label = builder.label;
    this.width = builder.width;
    this.subtitle = builder.subtitle;
    this.height = builder.height;
    // The size objects are shared by reference with the builder, so several configs built from one
    // builder hold the same instances.
    this.iconSize = builder.iconSize;
    this.bannerSize = builder.bannerSize;
    this.thumbSize = builder.thumbSize;
  }
}
