/*
 * Width and height pair; the no-argument constructor gives 70 by 120 dp, converted to pixels.
 */
package app.ui.skeleton;

import app.util.CommonUtils;

public class PlaceholderSize {

  public final int width;
  public final int height;

  public PlaceholderSize() {
    this(CommonUtils.dpToPx(70f), CommonUtils.dpToPx(120f));
  }

  public PlaceholderSize(final int width, final int height) {
    this.width = width;
    this.height = height;
  }
}
