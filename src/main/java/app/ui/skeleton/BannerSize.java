/*
 * Fixed banner size of 240 by 156 dp, converted to pixels when constructed.
 */
package app.ui.skeleton;

import app.util.CommonUtils;

public class BannerSize {

  public final int width;
  public final int height;

  public BannerSize() {
    this.width = CommonUtils.dpToPx(240f);
    this.height = CommonUtils.dpToPx(156f);
  }
}
