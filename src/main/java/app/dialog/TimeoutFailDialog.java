/*
 * Shows the timeout-failure layout; initViews binds nothing, so its content comes entirely from
 * the layout and BaseDialog.
 */
package app.dialog;

import android.content.Context;

import app.databinding.LayoutRes;

public class TimeoutFailDialog extends BaseDialog {

    public TimeoutFailDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_timeout_fail;
    }

    @Override
    public void initViews() {
    }
}
