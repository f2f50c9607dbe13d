/*
 * Throttled click handler for the confirm dialog's positive button: it calls the params' positive
 * listener if one is set, then dismisses the dialog only when params.messageItalic is true.
 */
package app.dialog;

import android.view.View;

import app.context.ThrottledClickListener;

public class PositiveClickListener extends ThrottledClickListener {

  public final ConfirmDialog dialog;

  public PositiveClickListener(ConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onThrottledClick(View v) {
    // The listener gets the tapped view, not the dialog.
    if (dialog.params.positiveListener != null) {
      dialog.params.positiveListener.onClick(v);
    }
    if (dialog.params.messageItalic) {
      dialog.dismiss();
    }
  }
}
