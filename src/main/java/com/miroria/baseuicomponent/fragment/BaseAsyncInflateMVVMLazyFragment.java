/*
 * Reuses a view that AsyncInflateManager inflated ahead of time under getInflateTag() and binds it
 * with DataBindingUtil.bind. If no such view is found, it inflates getLayoutId() on the main
 * thread instead. Both paths then create the view model and call onRootViewReady, in place of the
 * parent's onCreateView.
 */
package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.BaseViewModel;
import app.ui.inflate.AsyncInflateManager;
import app.util.CommonUtils;

/**
 * View异步Inflate的MVVM懒加载Fragment
 *
 * 如果已提前异步Inflate，直接拿到提前Inflate的View做绑定，
 * 否则在主线程正常Inflate并绑定
 */
public abstract class BaseAsyncInflateMVVMLazyFragment<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMLazyFragment<T, VM> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle s) {
        View contentView = AsyncInflateManager.getInstance().getInflatedView(getInflateTag());
        if (contentView != null) {
            CommonUtils.logInfo(tag, "async inflated view, just binding, tag =", getInflateTag());
            binding = DataBindingUtil.bind(contentView);
        } else {
            CommonUtils.logInfo(tag, "main inflated view, inflate and binding, tag =", getInflateTag());
            // The container supplies layout params only; attachToParent is false, so the fragment
            // manager adds the returned root.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), c, false);
        }
        viewModel = (VM) createViewModel();
        onRootViewReady(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * 用于找到Inflate的布局
     */
    public abstract int getInflateTag();
}
