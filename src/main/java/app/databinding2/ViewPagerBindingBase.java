/*
 * Holds a swipe-intercepting view pager and a tab container as public final fields; the
 * constructor forwards the binding component, root and field count to ViewDataBinding and stores
 * both views.
 */
package app.databinding2;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class ViewPagerBindingBase extends androidx.databinding.ViewDataBinding {
    public ViewPagerBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , SwipeInterceptViewPager pager, android.widget.LinearLayout tabs) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.tabs = tabs;
    }
    @androidx.annotation.NonNull
    public final SwipeInterceptViewPager pager;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout tabs;
}
