/*
 * Immutable width and height pair for an icon, in the units given.
 */
package app.ui.skeleton;

public class IconSize {

  public final int width;
  public final int height;

  public IconSize(final int width, final int height) {
    this.width = width;
    this.height = height;
  }
}
