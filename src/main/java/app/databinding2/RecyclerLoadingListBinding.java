package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * List layout with a RelativeLayout at slot 0 and a ViewStub at slot 4.
 */
public class RecyclerLoadingListBinding extends RecyclerLoadingBinding2 {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Keys map to slots 1 to 4. Slot 0 is passed to super as listLayout.
        viewIdIndex.put(2131296338, 1);
        viewIdIndex.put(2131297036, 2);
        viewIdIndex.put(2131296889, 3);
        viewIdIndex.put(2131296936, 4);
    }

    public RecyclerLoadingListBinding(b.k.f_2 bindingComponent, View root) {
        // The count 5 covers slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 5, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private RecyclerLoadingListBinding(b.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                (LoadingView) bindings[3],
                new b.k.n((ViewStub) bindings[4]),
                (RecyclerView) bindings[2]);
        this.listLayout.setTag(null);
        // Stores this binding on the stub holder after super has set it.
        this.stubHolder.e = this;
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
     * Resets the flags, then calls e() on stubHolder.b_4 only when it is set.
     */
    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding binding = stubHolder.b_4;
        if (binding != null) {
            binding.e();
        }
    }
}
