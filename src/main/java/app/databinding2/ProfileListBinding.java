package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list layout with an included ProfileHeaderBinding as bottomBar and two stub
 * holders.
 */
public abstract class ProfileListBinding extends ViewDataBinding  {

    public final app.databinding2.ProfileHeaderBinding bottomBar;
    public final b.k.n stubOne;
    public final android.widget.ImageView iconView;
    public final android.view.View indexPosition;
    public final b.k.n stubTwo;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding2.ProfileHeaderBinding bottomBar
        , android.widget.TextView functionText
        , android.view.View divider
        , b.k.n stubOne
        , android.widget.ImageView iconView
        , android.view.View indexPosition
        , b.k.n stubTwo
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        // bottomBar may be null. k is set only when it is present.
        if( this.bottomBar != null) {
            this.bottomBar.k = this;
        }
        this.stubOne = stubOne;
        this.iconView = iconView;
        this.indexPosition = indexPosition;
        this.stubTwo = stubTwo;
        this.recyclerView = recyclerView;
    }
}
