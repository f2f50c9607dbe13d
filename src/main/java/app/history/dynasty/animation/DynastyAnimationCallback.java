/*
 * Callback contract for show and hide events and for querying each state.
 */
package app.history.dynasty.animation;

public interface DynastyAnimationCallback {
    void onShow();

    boolean isShowing();

    void onHide();

    boolean isHidden();
}
