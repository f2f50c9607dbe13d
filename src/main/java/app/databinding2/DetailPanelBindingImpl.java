/*
 * Binds the detail screen layout, which declares no variables. The public constructor gathers 28
 * slots from the view tree. The private one passes 27 of them, two nulls and a new stub proxy to
 * DetailPanelBinding in its parameter order, keeps slot 0 as the outer LinearLayout and schedules
 * a first rebind. Each rebind only clears the dirty bit and flushes the stub's inflated layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailPanelBindingImpl extends DetailPanelBinding  {

    /**
     * Ids for slots 1 through 27; slot 0, the LinearLayout root, has no entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297323, 1);
        sViewsWithIds.put(2131297321, 2);
        sViewsWithIds.put(2131297275, 3);
        sViewsWithIds.put(2131296838, 4);
        sViewsWithIds.put(2131296835, 5);
        sViewsWithIds.put(2131296843, 6);
        sViewsWithIds.put(2131297299, 7);
        sViewsWithIds.put(2131296363, 8);
        sViewsWithIds.put(2131296413, 9);
        sViewsWithIds.put(2131296607, 10);
        sViewsWithIds.put(2131297303, 11);
        sViewsWithIds.put(2131297322, 12);
        sViewsWithIds.put(2131296636, 13);
        sViewsWithIds.put(2131296638, 14);
        sViewsWithIds.put(2131296635, 15);
        sViewsWithIds.put(2131296637, 16);
        sViewsWithIds.put(2131296640, 17);
        sViewsWithIds.put(2131296642, 18);
        sViewsWithIds.put(2131296639, 19);
        sViewsWithIds.put(2131296641, 20);
        sViewsWithIds.put(2131296392, 21);
        sViewsWithIds.put(2131297002, 22);
        sViewsWithIds.put(2131297263, 23);
        sViewsWithIds.put(2131296890, 24);
        sViewsWithIds.put(2131297003, 25);
        sViewsWithIds.put(2131296885, 26);
        sViewsWithIds.put(2131297302, 27);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout2;

    public DetailPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: indices 0 through 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private DetailPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows DetailPanelBinding's parameters, not slot order. Slot 9 goes in
        // as badgeImage and so becomes coverImage, and slot 5 goes in as badgeImage2 and becomes
        // badgeImage. Slots 15, 13, 16, 14, 19, 17, 20 and 18 become spacerA to spacerH.
        // drawableLabel and sideImage receive null, so drawableLabel and badgeView are null in
        // this binding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (com.miroria.wearkid.ui.widget.DrawableTextView) null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.miroria.wearkid.ui.widget.UserIconWidget) bindings[6]
            , null
            , (com.miroria.wearkid.ui.widget.LoadingView) bindings[26]
            , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
            , (android.widget.TextView) bindings[23]
            , (com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.gridlayout.widget.GridLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is the outer LinearLayout; the ConstraintLayout in slot 1 is the base's
        // rootLayout.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // stubHolder wraps slot 25's ViewStub; registering this binding as its container lets the
        // stub's layout bind under this one once inflated.
        stubHolder.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the all-ones field initializer with bit 0x1 and posts the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared inside the lock, so a concurrent invalidateAll either lands before and is
            // consumed by this pass, or lands after and stays pending.
            mDirtyFlags = 0;
        }
        if (stubHolder.getBinding()!= null) {
            stubHolder.getBinding().executePendingBindings();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
