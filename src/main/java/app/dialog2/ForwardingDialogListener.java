/*
 * Wraps another button listener for a NoteExchangeDetailDialog. Each click first sends event 0
 * immediately, then forwards to the delegate with the stored dialog in place of the one passed in.
 * With a null delegate, the event is still sent.
 */
package app.dialog2;

import android.app.Dialog;

import app.dialog.BaseDialog;
import app.dialog.NoteExchangeDetailDialog;
import app.util.CommonUtils;

public final class ForwardingDialogListener implements BaseDialog.ButtonListener {
    public final BaseDialog.ButtonListener delegate;
    public final NoteExchangeDetailDialog dialog;

    public ForwardingDialogListener(BaseDialog.ButtonListener delegate, NoteExchangeDetailDialog dialog){
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick(Dialog ignored) {
        CommonUtils.sendEventNow(0);
        if (null != delegate) {
            delegate.onPositiveClick(dialog);
        }
    }

    @Override
    public void onNegativeClick(Dialog ignored) {
        CommonUtils.sendEventNow(0);
        if (null != delegate) {
            delegate.onNegativeClick(dialog);
        }
    }
}
