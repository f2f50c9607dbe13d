/*
 * Binds the voice-search layout variant that includes the fly_bg view and keeps a NestedScrollView
 * in slot 0. The static table tells ViewDataBinding.mapBindings where to put each view it finds,
 * and the private constructor casts those slots into the base fields. The only state is the dirty
 * flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. There
 * are no variables or observed fields, so a binding pass changes no views.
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

public class VoiceSearchBgBindingImpl extends app.voicesearch.binding.VoiceSearchBaseBinding  {

    /**
     * Maps each view ID to its slot index. Index 0 is left free because the root scroll view is
     * read from slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final NestedScrollView rootScrollView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_tips, 1);
        sViewsWithIds.put(ViewIds.fly_bg, 2);
        sViewsWithIds.put(ViewIds.fly_in_tips, 3);
        sViewsWithIds.put(ViewIds.tv_asr, 4);
        sViewsWithIds.put(ViewIds.iv_start_asr, 5);
        sViewsWithIds.put(ViewIds.iv_listening, 6);
        sViewsWithIds.put(ViewIds.tv_asr_state, 7);
        sViewsWithIds.put(ViewIds.search_hot_rank_title, 8);
        sViewsWithIds.put(ViewIds.search_hot_rank, 9);
    }


    public VoiceSearchBgBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 10 slots means the root plus the nine mapped IDs, so adding an ID to the table needs
        // this count raised.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
    }

    private VoiceSearchBgBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot indexes follow the table. For example, fly_bg is slot 2 and fills flyBgView, and
        // tv_tips is slot 1 and goes last, to tipsText.
        super(_bindingComponent, _root, 0,
                (View) _bindings[2], (FlyInLayout) _bindings[3], (GifImageView) _bindings[6], (ImageView) _bindings[5], (RecyclerView) _bindings[9], (TextView) _bindings[8], (TextView) _bindings[4], (TextView) _bindings[7], (TextView) _bindings[1]);


        this.rootScrollView = (NestedScrollView) _bindings[0];
        this.rootScrollView.setTag(null);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Always false, because a local field count of 0 means nothing is observed.
        return false;
    }


}
