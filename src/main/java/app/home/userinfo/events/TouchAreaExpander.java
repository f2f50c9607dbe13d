/*
 * Runs as a Runnable. It reads the target's hit rectangle, widens each side by its padding, and
 * installs a TouchDelegate on delegateView. The rectangle is read when run executes, so it must
 * run after the target is laid out.
 */
package app.home.userinfo.events;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

// Enlarges the touch area of the target view by the given paddings.
public class TouchAreaExpander implements Runnable {
    public final View target;
    public final View delegateView;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int paddingBottom;

    /**
     * The fragment argument is not stored, and the parameters come in the order top, bottom, left,
     * right.
     */
    public TouchAreaExpander(BaseUserInfoFragment fragment, View view, int top, int bottom, int left, int right, View delegate){

        this.target = view;
        this.paddingTop = top;
        this.paddingBottom = bottom;
        this.paddingLeft = left;
        this.paddingRight = right;
        this.delegateView = delegate;
    }
    @Override
    public void run(){
        Rect rect = new Rect();
        // Hit rect in the parent's coordinates; with delegateView as that parent, (10,20)-(50,60)
        // with all paddings 8 becomes (2,12)-(58,68).
        this.target.getHitRect(rect);
        rect.top = rect.top - this.paddingTop;
        rect.bottom = rect.bottom + this.paddingBottom;
        rect.left = rect.left - this.paddingLeft;
        rect.right = rect.right + this.paddingRight;
        TouchDelegate touchDelegate = new TouchDelegate(rect, this.target);
        // setTouchDelegate replaces any delegate already set on delegateView.
        this.delegateView.setTouchDelegate(touchDelegate);

    }
}
