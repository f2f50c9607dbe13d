/*
 * Abstract base that holds the views of a profile detail layout as final fields for a subclass to
 * fill in its constructor. These are two stub proxies, an avatar, a divider, the inner
 * ConstraintLayout, the root FrameLayout, a RecyclerView and three texts. It adds nothing beyond
 * passing the binding component, root and local field count to ViewDataBinding.
 * ProfileDetailBinding attaches the two stubs and drives their rebinds.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileLayoutBinding extends ViewDataBinding  {

    /**
     * Proxy for a ViewStub. The inflated view and its binding are reached through it and are
     * absent until the stub inflates.
     */
    public final androidx.databinding.ViewStubProxy stubOne;
    public final com.miroria.wearkid.ui.widget.CircleImageView avatarImage;
    public final android.view.View divider;
    public final androidx.databinding.ViewStubProxy stubTwo;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.FrameLayout frameContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView firstText;
    public final com.miroria.wearkid.ui.widget.MarqueeTextView titleText;
    public final android.widget.TextView secondText;

    public ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.databinding.ViewStubProxy stubOne
        , com.miroria.wearkid.ui.widget.CircleImageView avatarImage
        , android.view.View divider
        , androidx.databinding.ViewStubProxy stubTwo
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.FrameLayout frameContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView firstText
        , com.miroria.wearkid.ui.widget.MarqueeTextView titleText
        , android.widget.TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stubOne = stubOne;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.stubTwo = stubTwo;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.titleText = titleText;
        this.secondText = secondText;
    }
}
