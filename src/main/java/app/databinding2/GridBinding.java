/*
 * Abstract base that keeps the grid layout's eight views in final fields: a frame, two
 * android.widget.GridLayout grids, three text views, a loading view and a view stub holder.
 * Subclasses reach the views through these fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Every field is final and set once from the constructor argument of the same name. The stub field
 * holds a androidx.databinding.ViewStubProxy instead of a view.
 */
public abstract class GridBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final TextView titleView;
    public final GridLayout gridLeft;
    public final GridLayout gridRight;
    public final TextView labelView;
    public final LoadingView loadingView;
    public final androidx.databinding.ViewStubProxy stub;
    public final TextView footerView;

    /**
     * Arguments follow the field order, and the local field count goes straight to
     * ViewDataBinding. No argument is checked, so a null view is stored as null.
     */
    public GridBinding(Object bindingComponent, View root, int localFieldCount,
                            FrameLayout frame, TextView titleView, GridLayout gridLeft, GridLayout gridRight,
                            TextView labelView, LoadingView loadingView,
                            androidx.databinding.ViewStubProxy stub, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.titleView = titleView;
        this.gridLeft = gridLeft;
        this.gridRight = gridRight;
        this.labelView = labelView;
        this.loadingView = loadingView;
        this.stub = stub;
        this.footerView = footerView;
    }
}
