/*
 * Binds the voice-search layout variant without a fly_bg view, with a NestedScrollView root in
 * slot 0. ViewDataBinding.mapBindings fills a nine-slot array using the static ID table, and the
 * private constructor casts each slot to its base field. A dirty flag, set by invalidateAll and
 * cleared by executeBindings, answers hasPendingBindings.
 */
package app.voicesearch.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;

import com.miroria.wearkid.ui.voice_search.FlyInLayout;

import pl.droidsonroids.gif.GifImageView;

public class VoiceSearchBindingImpl extends app.voicesearch.binding.VoiceSearchBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final NestedScrollView rootScrollView;

    static {
        // From fly_in_tips on, indexes are one lower than in the fly_bg variant. For example,
        // search_hot_rank is 8 here and 9 there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_tips, 1);
        sViewsWithIds.put(ViewIds.fly_in_tips, 2);
        sViewsWithIds.put(ViewIds.tv_asr, 3);
        sViewsWithIds.put(ViewIds.iv_start_asr, 4);
        sViewsWithIds.put(ViewIds.iv_listening, 5);
        sViewsWithIds.put(ViewIds.tv_asr_state, 6);
        sViewsWithIds.put(ViewIds.search_hot_rank_title, 7);
        sViewsWithIds.put(ViewIds.search_hot_rank, 8);
    }


    public VoiceSearchBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    private VoiceSearchBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // null fills the flyBgView parameter because this layout has no such view. The casts must
        // follow the table, for example slot 5 (iv_listening) to listeningGif.
        super(_bindingComponent, _root, 0, null,
                (FlyInLayout) _bindings[2], (GifImageView) _bindings[5], (ImageView) _bindings[4], (RecyclerView) _bindings[8], (TextView) _bindings[7], (TextView) _bindings[3], (TextView) _bindings[6], (TextView) _bindings[1]);


        this.rootScrollView = (NestedScrollView) _bindings[0];
        this.rootScrollView.setTag(null);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
