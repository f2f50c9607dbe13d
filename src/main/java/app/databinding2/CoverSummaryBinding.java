package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.umeng.umcrash.R;
import com.miroria.wearkid.ui.widget.RoundCornerImageView;

/**
 * Same view set as CoverDetailBinding, but with one outer ConstraintLayout, so every slot sits one
 * lower.
 */
public class CoverSummaryBinding extends AbstractCoverInfoBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Keys map to slots 1 to 7. Slot 0 has no key and is read as rootLayout.
        viewIdIndex.put(2131296885, 1);
        viewIdIndex.put(2131296567, 2);
        viewIdIndex.put(R.id.title, 3);
        viewIdIndex.put(2131297186, 4);
        viewIdIndex.put(2131296523, 5);
        viewIdIndex.put(2131297308, 6);
        viewIdIndex.put(2131297003, 7);
    }

    public CoverSummaryBinding(b.k.f_2 bindingComponent, View root) {
        // The count 8 covers slots 0 to 7, one fewer than CoverDetailBinding because it has only
        // one outer view.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 8, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private CoverSummaryBinding(b.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5],
                (RoundCornerImageView) bindings[2],
                (View) bindings[1],
                new b.k.n((ViewStub) bindings[7]),
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the stub holder once super has assigned it.
        this.stubHolder.e = this;
        root.setTag(b.k.p.a_2.dataBinding, this);
        i();
    }

    @Override
    public void i() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public boolean h() {
        synchronized (this) {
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
     * Clears the flags, then calls e() on stubHolder.b_4 when it is not null.
     */
    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding binding = stubHolder.b_4;
        if (binding != null) {
            binding.e();
        }
    }
}
