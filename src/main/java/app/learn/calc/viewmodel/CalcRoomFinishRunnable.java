/*
 * Closes the calculation room when run: dismisses the activity's round dialog if one is set, then
 * finishes the activity.
 */
package app.learn.calc.viewmodel;

import android.app.Dialog;

import com.miroria.wearkid.ui.learn.calcuate.CalcRoomActivity;

public final class CalcRoomFinishRunnable implements Runnable {

    private final CalcRoomActivity activity;

    public CalcRoomFinishRunnable(CalcRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 关闭当前页面
        Dialog dialog = activity.roundDialog;
        // roundDialog can be null; the activity still finishes in that case.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
