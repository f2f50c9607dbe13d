/*
 * Base for data-binding activities. onCreate inflates the layout from getLayoutId into binding,
 * then builds viewModel with createViewModel, then calls initViews. It also offers an optional
 * right-swipe exit, handled in onTouchEvent in place of the swipe-back library, and an
 * onFirstStart hook that runs once per instance.
 */
package com.miroria.baseuicomponent;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.media.session.AppLogger;
import app.databinding.BaseViewModel;

/**
 * @Description: 所有继承业务方式处理的Activity基类
 */
public abstract class BaseMVVMActivity<T extends ViewDataBinding, VM extends BaseViewModel> extends BaseTraceActivity {
    public boolean initialized = false;

    public T binding;
    public VM viewModel;

    abstract public BaseViewModel createViewModel();

    public boolean isActivityGone(){
        return isFinishing() || isDestroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // The cast to VM is unchecked because of type erasure, so if createViewModel returns
        // another type, the failure shows up later where viewModel is used as VM.
        viewModel = (VM) createViewModel();
        initViews();
    }

    /** Sets up the views once the binding and the view model exist. */
    public void initViews() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When a subclass enables swipe exit, the library's own swipe-back is switched off so that
        // only onTouchEvent handles the gesture.
        if (isSwipeBackEnabled()) {
            setSwipeBackEnable(false); // 禁用左滑监听
        }
    }

    public void onSwipeBack() {
    }

    //子类可以重写此方法实现是否允许右滑退出
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public float touchDownX;
    public float touchDownY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSwipeBackEnabled()) {
            float x = event.getX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A down at exactly zero on either axis counts as no recorded down. Both
                    // values are reset to zero after firing, so one down cannot fire twice.
                    // Example: a down at (50, 200) and an up at (120, 210) give disX 70 and disY
                    // 10, which fires if the touch slop is below 70.
                    if (touchDownX != 0 && touchDownY != 0) {
                        float disX = x - touchDownX;
                        float disY = event.getY() - touchDownY;
                        if (Math.abs(disX) > Math.abs(disY) &&
                                disX > ViewConfiguration.get(this).getScaledTouchSlop()) {
                            AppLogger.logEvent(pageName,"触发右滑退出");
                            touchDownX = 0;
                            touchDownY = 0;
                            onSwipeBack();
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void onFirstStart() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart and only on this instance's first start; a recreated activity
        // has a fresh flag and runs it again.
        if (!initialized) {
            onFirstStart();
        }
        initialized = true;
    }

    abstract public int getLayoutId();
}
