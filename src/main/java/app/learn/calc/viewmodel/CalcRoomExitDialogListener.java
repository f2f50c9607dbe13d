/*
 * Handles the quit prompt shown during a calculation round. Confirming stops the activity's timer
 * callback, submits the partial result with the exit flag set, then dismisses the dialog and
 * finishes the activity. Cancelling only dismisses the dialog.
 */
package app.learn.calc.viewmodel;

import android.app.Dialog;

import com.miroria.wearkid.ui.learn.calcuate.CalcRoomActivity;

import app.databinding2.BaseCardBinding;
import app.dialog.BaseDialog;
import app.util.CommonUtils;

/**
 * 退出提示弹窗，按钮事件回调
 */
public final class CalcRoomExitDialogListener implements BaseDialog.ButtonListener {

    private final CalcRoomActivity activity;

    public CalcRoomExitDialogListener(CalcRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(final Dialog dialog) {
        // 停止计时
        ((BaseCardBinding) CalcRoomActivity.getBinding(activity)).firstTextView.removeCallbacks(activity.timerRunnable);
        // The true passed last below makes CalcRoomViewModel skip posting to endData, so no
        // round-end view is shown for a page that is closing.
        CommonUtils.logInfo(activity.pageName, "确认中途退出");
        // 提交答题
        ((CalcRoomViewModel) activity.viewModel).submitAnswers(
                activity.elapsedSeconds,
                activity.wrongCount,
                activity.rightCount,
                activity.roundData.getUuid(),
                activity.levelId,
                true
        );
        // 关闭当前页面
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onNegativeClick(final Dialog dialog) {
        dialog.dismiss();
    }
}
