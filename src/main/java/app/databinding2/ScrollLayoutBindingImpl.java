/*
 * Binds a horizontally scrolling detail layout with no bound expressions. mapBindings fills 26
 * slots from the root and 25 keyed views. The constructor hands slots 1 to 25, with slot 22
 * wrapped in a ViewStubProxy, to DetailPanelBinding, keeps the scroll view itself and links the
 * stub holder back to this binding. After that, invalidateAll marks the single dirty bit, and
 * executeBindings clears it and forwards to the binding inflated from the stub, if there is one.
 * Zero local fields are observed, so onFieldChange never asks for a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.miroria.wearkid.ui.widget.DrawableTextView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.RoundCornerImageView;
import com.miroria.wearkid.ui.widget.SlideInterceptHorizontalScrollView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class ScrollLayoutBindingImpl extends DetailPanelBinding {
    public long mDirtyFlags;
    public final SlideInterceptHorizontalScrollView scrollView;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys map one-to-one to slots 1 to 25; slot 0, the root scroll view, has no key.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297323, 1);
        sViewsWithIds.put(2131296844, 2);
        sViewsWithIds.put(2131297321, 3);
        sViewsWithIds.put(2131296843, 4);
        sViewsWithIds.put(2131297299, 5);
        sViewsWithIds.put(2131296413, 6);
        sViewsWithIds.put(2131296607, 7);
        sViewsWithIds.put(2131297303, 8);
        sViewsWithIds.put(2131297322, 9);
        sViewsWithIds.put(2131296636, 10);
        sViewsWithIds.put(2131296638, 11);
        sViewsWithIds.put(2131296635, 12);
        sViewsWithIds.put(2131296637, 13);
        sViewsWithIds.put(2131296645, 14);
        sViewsWithIds.put(2131296640, 15);
        sViewsWithIds.put(2131296642, 16);
        sViewsWithIds.put(2131296639, 17);
        sViewsWithIds.put(2131296641, 18);
        sViewsWithIds.put(2131297002, 19);
        sViewsWithIds.put(2131297263, 20);
        sViewsWithIds.put(2131296890, 21);
        sViewsWithIds.put(2131297003, 22);
        sViewsWithIds.put(2131296885, 23);
        sViewsWithIds.put(2131296392, 24);
        sViewsWithIds.put(2131297302, 25);
    }

    public ScrollLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count, and it must exceed the highest slot index in sViewsWithIds, which
        // is 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private ScrollLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not slot order. The ViewStub
        // in slot 22 is wrapped in androidx.databinding.ViewStubProxy, and four positions get null: the
        // barrier that this layout lacks comes first.
        super(bindingComponent, root, 0
                , null, (Button) bindings[24], (ImageView) bindings[6], (View) bindings[7]
                , (View) bindings[12], (View) bindings[10]
                , (View) bindings[13], (View) bindings[11]
                , (View) bindings[17], (View) bindings[15]
                , (View) bindings[18], (View) bindings[16]
                , (DrawableTextView) bindings[14], null, null
                , (UserIconWidget) bindings[4], (ImageView) bindings[2]
                , (LoadingView) bindings[23], (RoundCornerImageView) bindings[21]
                , (Group) bindings[19], new androidx.databinding.ViewStubProxy((ViewStub) bindings[22])
                , (TextView) bindings[20], null
                , (TextView) bindings[5], (TextView) bindings[25]
                , (TextView) bindings[8], (Group) bindings[3]
                , (GridLayout) bindings[9], (ConstraintLayout) bindings[1]);
        // Set only after super returns; invalidateAll below replaces it with 0x1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the only view this subclass keeps; every slot from 1 to 25 goes to the
        // superclass exactly once.
        this.scrollView = (SlideInterceptHorizontalScrollView) bindings[0];
        this.scrollView.setTag(null);
        // the stub's binding is contained in this one
        this.stubHolder.setContainingBinding(this);
        // Tagging the root with the library's dataBinding key lets this binding be found from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, and it only means that the next executeBindings
            // must run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between construction or invalidateAll and the next executeBindings; the stub's
            // own pending state is not checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field is observed (count 0 in the constructor).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Skipped while the holder's getBinding() is null. Otherwise executePendingBindings() runs on that binding.
        ViewDataBinding stubBinding = this.stubHolder.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
