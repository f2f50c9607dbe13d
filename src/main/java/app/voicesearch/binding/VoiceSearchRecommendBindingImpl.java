/*
 * Binds the recommend layout, whose slot 0 is a LinearLayout, and forwards binding passes to
 * whatever layouts its two ViewStubs inflate. The static table places views into nine slots. The
 * private constructor casts them, wraps slots 7 and 8 in ViewStubProxy objects and links each
 * proxy back to this binding. Each pass clears the dirty flag, then runs pending bindings on every
 * stub binding that exists, so the inflated parts are bound along with the parent.
 */
package app.voicesearch.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;

import androidx.databinding.ViewStubProxy;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for the recommend layout. Two of its parts sit behind ViewStubs, each wrapped in a ViewStubProxy.
 */
public class VoiceSearchRecommendBindingImpl extends app.voicesearch.binding.VoiceSearchRecommendBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // Slot 1 has no entry here, yet the constructor reads it as a FrameLayout passed to the
        // base and later reached as rootFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loading_layout, 2);
        sViewsWithIds.put(ViewIds.iv_voice_back, 3);
        sViewsWithIds.put(ViewIds.tv_query, 4);
        sViewsWithIds.put(ViewIds.gif_curr_play, 5);
        sViewsWithIds.put(ViewIds.list, 6);
        sViewsWithIds.put(ViewIds.voice_search_recommend_view_stub, 7);
        sViewsWithIds.put(ViewIds.network_error_view_stub, 8);
    }


    public VoiceSearchRecommendBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    private VoiceSearchRecommendBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Each stub is wrapped in a new ViewStubProxy here, so the base receives proxies rather
        // than the raw ViewStubs.
        super(_bindingComponent, _root, 0,
                (GifImageView) _bindings[5], (ImageView) _bindings[3], (RecyclerView) _bindings[6], (View) _bindings[2], new ViewStubProxy((ViewStub) _bindings[8]), (TextView) _bindings[4], (FrameLayout) _bindings[1], new ViewStubProxy((ViewStub) _bindings[7]));


        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        // Linking each proxy to this binding in the constructor, before any stub can be inflated,
        // lets the proxy bind the layout it inflates with this binding's component. That child
        // binding is what getBinding returns later.
        this.errorStub.setContainingBinding(this);
        this.rootFrame.setTag(null);
        this.recyclerStub.setContainingBinding(this);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flag is cleared before the child passes run. getBinding returns null until a stub
        // has been inflated, so before then a pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // A stub whose getBinding() is null is skipped. Otherwise executePendingBindings() is called on the binding it holds.
        ViewDataBinding networkErrorBinding = this.errorStub.getBinding();
        if (networkErrorBinding != null) {
            networkErrorBinding.executePendingBindings();
        }
        ViewDataBinding recommendBinding = this.recyclerStub.getBinding();
        if (recommendBinding != null) {
            recommendBinding.executePendingBindings();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }


}
