/*
 * Abstract base for a profile list layout that stores, in final fields, a nested header binding as
 * bottomBar, a divider, two stub proxies, an icon, a view and a RecyclerView. Its constructor
 * builds ViewDataBinding first, then registers bottomBar as a contained binding so that the nested
 * binding reports to this one.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileListBinding extends ViewDataBinding  {

    public final app.databinding2.ProfileHeaderBinding bottomBar;
    public final android.view.View divider;
    public final androidx.databinding.ViewStubProxy stubOne;
    public final android.widget.ImageView iconView;
    public final android.view.View indexPosition;
    public final androidx.databinding.ViewStubProxy stubTwo;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * ProfileBinding passes the included binding from its slot 2 here, with a local field count of
     * 1.
     */
    public ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding2.ProfileHeaderBinding bottomBar
        , android.widget.TextView functionText
        , android.view.View divider
        , androidx.databinding.ViewStubProxy stubOne
        , android.widget.ImageView iconView
        , android.view.View indexPosition
        , androidx.databinding.ViewStubProxy stubTwo
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        // bottomBar may be null. It is contained only when it is present.
        if( this.bottomBar != null) {
            setContainedBinding(this.bottomBar);
        }
        this.divider = divider;
        this.stubOne = stubOne;
        this.iconView = iconView;
        this.indexPosition = indexPosition;
        this.stubTwo = stubTwo;
        this.recyclerView = recyclerView;
    }
}
