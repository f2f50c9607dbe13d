package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

/**
 * Layout with a ViewStub at slot 4 and its outer ConstraintLayout at slot 0.
 */
public class ExpandableDetailBinding extends AbstractCoverBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Keys map to slots 1 to 7. Slot 0 has no key and is read as rootLayout.
        viewIdIndex.put(2131296885, 1);
        viewIdIndex.put(2131296369, 2);
        viewIdIndex.put(2131296890, 3);
        viewIdIndex.put(2131297003, 4);
        viewIdIndex.put(2131296859, 5);
        viewIdIndex.put(2131297187, 6);
        viewIdIndex.put(2131297185, 7);
    }

    public ExpandableDetailBinding(b.k.f_2 bindingComponent, View root) {
        // The count 8 covers slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 8, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private ExpandableDetailBinding(b.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2],
                (LinearLayout) bindings[5],
                (View) bindings[1],
                (RoundCornerImageView) bindings[3],
                new b.k.n((ViewStub) bindings[4]),
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on coverStub, after the super call that creates it.
        this.coverStub.e = this;
        root.setTag(b.k.p.a_2.dataBinding, this);
        i();
    }

    @Override
    public void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
        return false;
        }
    }


    /**
     * Clears the flags, then calls e() on coverStub.b_4 when it is not null.
     */
    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding binding = coverStub.b_4;
        if (binding != null) {
            binding.e();
        }
    }
}
