/*
 * The constructor takes left, top, right and bottom values; the class has no fields.
 */
package app.ui.skeleton;

public class Padding {

  public Padding(final int left, final int top, final int right, final int bottom) {}
}
