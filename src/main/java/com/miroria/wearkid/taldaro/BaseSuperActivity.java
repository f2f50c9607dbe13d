/*
 * Base for question screens built on a ViewDataBinding and a QuestionViewModel. It holds up to
 * three exchange dialogs, which onDestroy dismisses before the platform teardown. setupObservers
 * wires an idle handler and an observer of the view model's question data, and both are given this
 * activity. Subclasses must implement onAgreeRestart, and the other hooks do nothing unless
 * overridden.
 */
package com.miroria.wearkid.taldaro;

import android.os.Looper;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.dialog.NoteExchangeDialog;
import app.taldaro.room.FreePlayObserver;
import app.taldaro.room.IdleHandlerCallback;
import app.taldaro.room.QuestionViewModel;

public abstract class BaseSuperActivity<T extends ViewDataBinding, VM extends QuestionViewModel>
        extends BaseMVVMActivity<T, VM> {

    public NoteExchangeDialog primaryDialog;
    public NoteExchangeDialog secondaryDialog;
    public NoteExchangeDialog tertiaryDialog;

    /** The page name under which these screens log, as pageName. */
    public String tag = getClass().getSimpleName();

    public static String getTagName(BaseSuperActivity activity) {
        return activity.pageName;
    }

    public static String getLogTag(BaseSuperActivity activity) {
        return activity.pageName;
    }

    public abstract void onAgreeRestart();

    @Override
    public boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    public void setupObservers() {
        // Looper.myQueue needs a Looper on the calling thread, so call this from the main thread
        // once viewModel is set. The observer is bound to this activity's lifecycle.
        Looper.myQueue().addIdleHandler(new IdleHandlerCallback(this));
        viewModel.getQuestionLiveData().observe(this, new FreePlayObserver(this));
    }

    public void onSuperBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Each dialog is dismissed only if it was ever created, before the platform destroys the
        // window.
        if (primaryDialog != null) {
            primaryDialog.dismiss();
        }
        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
        }
        if (tertiaryDialog != null) {
            tertiaryDialog.dismiss();
        }
        super.onDestroy();
    }

    public void hideBottomViews() {
    }

    public void onRoomAttach() {
    }

    public void onDisagreeExit() {
    }
}
