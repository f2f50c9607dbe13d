/*
 * Binding for an avatar layout with several top-level views: mapBindings walks every root without
 * an id map and fills two slots that become head and titleImg, and the first root serves as the
 * binding's root.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.ui.widget.CircleImageView;

public class HeadBindingImpl extends HeadBinding {
    public long dirtyFlags = -1L;

    public HeadBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Passing null for the id map means views are found only through their layout tags, not by
        // id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }
    private HeadBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (CircleImageView) bindings[0]
            , (ImageView) bindings[1]
            );
        this.head.setTag(null);
        this.titleImg.setTag(null);
        // Tags each root view with this binding so it can be looked up from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
