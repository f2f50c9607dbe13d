/*
 * Provides an MVVM fragment base with two callbacks. onLazyLoad runs once per created view, when
 * the visible hint is true. onFragmentVisible runs on any resume or visibility change that finds
 * the fragment both resumed and visible. BaseFragment.onResume sets viewCreated and calls
 * lazyLoadOnce before this class's onResume sets resumed. onDestroyView clears both flags, so a
 * recreated view loads again.
 */
package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.BaseViewModel;
import app.util.CommonUtils;

/**
 * 懒加载MVVM的Fragment
 *
 * 继承BaseTraceFragment，带有打点上报的功能
 */
public abstract class BaseMVVMLazyFragment<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseTraceFragment {

    /**
     * Set in onCreateView, here or in the async subclass; null until then.
     */
    public T binding;

    public VM viewModel;

    /**
     * Starts true, so a fragment that never gets a visibility hint still receives
     * onFragmentVisible once resumed.
     */
    public boolean userVisible = true;

    /**
     * Set after super.onResume(), so it is still false while BaseFragment runs the lazy load.
     */
    public boolean resumed = false;

    /** View是否创建完毕  */
    public boolean viewCreated;

    /** Fragment的数据只加载一次  */
    public boolean lazyLoaded;

    /**
     * 界面对用户可见，且在Resume后，才回调onFragmentVisible
     */
    public final void tryLazyLoad() {
        // This is called from both onResume and setUserVisibleHint and is not guarded by
        // lazyLoaded, so onFragmentVisible can fire many times.
        if (resumed && userVisible) {
            onFragmentVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle s) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), c, false);
        // onRootViewReady runs only after both binding and viewModel are assigned, so overrides
        // can use either.
        viewModel = (VM) createViewModel();
        onRootViewReady(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // With both flags cleared, the next onResume sets viewCreated again and lazyLoadOnce can
        // run onLazyLoad for the new view.
        viewCreated = false;
        lazyLoaded = false;
        super.onDestroyView();
        CommonUtils.logInfo(tag, "onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, tryLazyLoad does nothing, so a visibility change during pause does not
        // call onFragmentVisible.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent's onResume has already tried lazyLoadOnce, so on a first visible resume
        // onLazyLoad runs before onFragmentVisible.
        resumed = true;
        tryLazyLoad();
    }

    @Override
    public void onViewCreated(View view, Bundle s) {
        super.onViewCreated(view, s);
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        // BaseTraceFragment's override sends the trace events before any loading below.
        super.setUserVisibleHint(visibleToUser);
        CommonUtils.logInfo(tag, "setUserVisibleHint", visibleToUser);

        // The load is tried before userVisible is updated. It still needs the visible hint, a created view and no
        // earlier load.
        if (visibleToUser) {
            lazyLoadOnce();
        }
        // Example: a true hint while resumed lets lazyLoadOnce load, then sets userVisible and
        // fires onFragmentVisible. A false hint clears userVisible, so tryLazyLoad does nothing.
        userVisible = visibleToUser;
        tryLazyLoad();
    }

    public final void lazyLoadOnce() {
        // getUserVisibleHint reads the framework hint that super.setUserVisibleHint already
        // updated, not the userVisible field.
        if (getUserVisibleHint() && viewCreated && !lazyLoaded) {
            // The flag is set before the callback, so a re-entrant call from onLazyLoad cannot
            // load twice.
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Called on every onCreateView, so it runs again for each recreated view.
     */
    public abstract BaseViewModel createViewModel();

    /**
     * 懒加载接口
     * 继承此方法，完成数据请求
     */
    public abstract void onLazyLoad();

    /**
     * 界面对用户可见且已Resume时回调
     */
    public void onFragmentVisible() {
        // do nothing
    }
}
