package com.miroria.baseuicomponent.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.context.ScreenDensityUtil;
import app.core.common.tracking.FragmentTracker;
import app.util.CommonUtils;

/**
 * Every subclass is cast to BaseMVVMLazyFragment in onResume(), so each one must extend it.
 */
public abstract class BaseFragment extends Fragment implements FragmentTracker.Callback {

    public String tag = getClass().getSimpleName();

    /**
     * Registers with FragmentTracker on create only; onResume() calls markResumed but never registers
     * again.
     */
    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);

        CommonUtils.logInfo(tag, "onCreate");
        ScreenDensityUtil.updateDensity2(getSafeResources());
        FragmentTracker.register(this, getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.logInfo(tag, "onPause");
        // Unregistered on every pause, while registration happens once on create.
        FragmentTracker.unregister(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.logInfo(tag, "onResume");
        // 标记View已创建，并尝试懒加载
        BaseMVVMLazyFragment<?, ?> fragment = (BaseMVVMLazyFragment<?, ?>) this;
        // viewCreated is set only here, so no lazy load can happen before the first resume.
        fragment.viewCreated = true;
        fragment.lazyLoadOnce();
        ScreenDensityUtil.updateDensity2(getSafeResources());
        FragmentTracker.markResumed(getClass().getName(), this);
    }

    @Override
    public void onViewCreated(View v, Bundle s) {
        CommonUtils.logInfo(tag, "onViewCreated");
    }

    /**
     * Returns null without getContext(); otherwise the density is updated before the resources are
     * returned.
     */
    public Resources getSafeResources() {
        if (getContext() != null) {
            Resources resources = getContext().getResources();
            ScreenDensityUtil.updateDensity2(resources);
            return resources;
        }
        return null;
    }

    /**
     * Returns "" without getContext(), so callers cannot tell a missing context from an empty string
     * resource.
     */
    public String getSafeString(int resId) {
        if (getContext() != null) {
            return getContext().getString(resId);
        }
        return "";
    }

    @Override
    public void showNoNetworkError() {
        CommonUtils.logInfo(tag, "showNoNetworkError");
    }

    @Override
    public void showRetryNetworkError() {
        CommonUtils.logInfo(tag, "showRetryNetworkError");
    }

    public abstract int getLayoutId();

    public void onRootViewReady(View view) {
        // do nothing
    }
}
