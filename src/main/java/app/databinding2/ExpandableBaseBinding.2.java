/*
 * Holds, as final fields, the views and nested bindings that subclasses map from their layouts,
 * and passes the binding component, root and local field count to ViewDataBinding. The included
 * binding is the only field with extra handling. When it is present, it is given this binding as
 * its container, so its rebind requests are passed up to this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an expandable detail layout with an included
 * DrawableTextBindingBase and a stub holder. Subclasses supply every view.
 */
public abstract class ExpandableBaseBinding extends ViewDataBinding  {

    public final android.widget.TextView contentLength;
    public final android.widget.TextView contentText;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ImageView contentSubTitle;
    public final android.view.View linkIcon;
    public final androidx.databinding.ViewStubProxy stubHolder;
    /**
     * Set once by the constructor and may be null, since the constructor checks for null before
     * tying it to this binding.
     */
    public final DrawableTextBindingBase experienceBinding;
    public final android.widget.LinearLayout linkLayout;
    public final androidx.core.widget.NestedScrollView providerExpandableContent;
    public final android.widget.TextView linkText;
    public final android.widget.TextView orderButton;
    public final android.widget.TextView linkTitle;
    public final android.widget.TextView contentTitle;
    public final android.widget.TextView noteText;

    /**
     * _localFieldCount sizes the observed-field table in ViewDataBinding; ExchangeBinding and
     * ExchangeDetailBinding pass 1 for the included binding.
     */
    public ExpandableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contentLength
        , android.widget.TextView contentText
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView contentSubTitle
        , android.view.View linkIcon
        , androidx.databinding.ViewStubProxy stubHolder
        , DrawableTextBindingBase experienceBinding
        , android.widget.LinearLayout linkLayout
        , androidx.core.widget.NestedScrollView providerExpandableContent
        , android.widget.TextView linkText
        , android.widget.TextView orderButton
        , android.widget.TextView linkTitle
        , android.widget.TextView contentTitle
        , android.widget.TextView noteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLength = contentLength;
        this.contentText = contentText;
        this.contentLayout = contentLayout;
        this.contentSubTitle = contentSubTitle;
        this.linkIcon = linkIcon;
        this.stubHolder = stubHolder;
        this.experienceBinding = experienceBinding;
        // A null included binding is skipped, so a layout without the include can still be
        // constructed.
        if( this.experienceBinding != null) {
            this.experienceBinding.setContainingBinding(this);
        }
        this.linkLayout = linkLayout;
        this.providerExpandableContent = providerExpandableContent;
        this.linkText = linkText;
        this.orderButton = orderButton;
        this.linkTitle = linkTitle;
        this.contentTitle = contentTitle;
        this.noteText = noteText;
    }
}
