/*
 * Click listener that forwards a click on its view to the cancel handler of the NewVersionDialog
 * it was built with.
 */
package app.apk.update.dialog;

import android.view.View;

import com.jaltalor.updater.apk.ui.NewVersionDialog;

public class CancelClickListener implements View.OnClickListener {
    public final NewVersionDialog dialog;

    public CancelClickListener(NewVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onCancelClicked();
    }
}
