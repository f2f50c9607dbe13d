package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Stand-in for the AndroidX Data Binding runtime's ViewStubProxy (not served): holds a ViewStub of
 * a binding and, once the stub is inflated, the inflated view and its binding (when its layout is
 * a binding layout), then rebinds the containing binding.
 */
public class ViewStubProxy {

    private ViewStub mViewStub;

    private View mRoot;

    private ViewDataBinding mViewDataBinding;

    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    mRoot = inflated;
                    DataBindingComponent component =
                            mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
                    mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
                    mViewStub = null;
                    if (mContainingBinding != null) {
                        mContainingBinding.invalidateAll();
                        mContainingBinding.forceExecuteBindings();
                    }
                }
            });
        }
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The stub, or null once it has been inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }
}
