/*
 * Base for the poem screens. It dismisses up to three exchange dialogs before the activity is
 * destroyed and leaves openRoom to subclasses. In initObservers it hooks an idle handler and a
 * FreeChanceObserver on the view model's detailLiveData.
 */
package com.miroria.wearkid.poem.home;

import android.os.Looper;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.poem.home.ActivityIdleHandler;
import app.poem.home.FreeChanceObserver;
import app.poem.home.PoemLevelViewModel;
import app.dialog.NoteExchangeDialog;

public abstract class BaseActivity<T extends ViewDataBinding, VM extends PoemLevelViewModel>
        extends BaseMVVMActivity<T, VM> {

    public NoteExchangeDialog firstDialog;
    public NoteExchangeDialog secondDialog;
    public NoteExchangeDialog thirdDialog;

    /**
     * Both static accessors return the same pageName.
     */
    public static String getTitleText(BaseActivity activity) {
        return activity.pageName;
    }

    public static String getStageTitle(BaseActivity activity) {
        return activity.pageName;
    }

    public abstract void openRoom();

    @Override
    public boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Needs viewModel to exist already; PoemLevelActivity calls it after super.onCreate. The idle
     * handler goes on the calling thread's message queue.
     */
    public void initObservers() {
        Looper.myQueue().addIdleHandler(new ActivityIdleHandler(this));
        viewModel.detailLiveData.observe(this, new FreeChanceObserver(this));
    }

    @Override
    public void onDestroy() {
        if(firstDialog!=null)firstDialog.dismiss();
        if(secondDialog!=null)secondDialog.dismiss();
        if(thirdDialog!=null)thirdDialog.dismiss();
        super.onDestroy();
    }

    public void onUiReady() {
    }

    public void onDataReady() {
    }

    public void onAfterInit() {
    }

    public void onContinueConfirmed() {
    }
}
