/*
 * Throttled click handler for the confirm dialog's negative button: it runs the params' negative
 * listener if one is set, then dismisses the dialog only when params.messageItalic is true.
 */
package app.dialog;

import android.view.View;

import app.context.ThrottledClickListener;

public class NegativeClickListener extends ThrottledClickListener {

  public final ConfirmDialog dialog;

  public NegativeClickListener(ConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onThrottledClick(View v) {
    // Params are read at click time, so listeners changed after initViews still take effect.
    if (dialog.params.negativeListener != null) {
      dialog.params.negativeListener.onClick(v);
    }
    if (dialog.params.messageItalic) {
      dialog.dismiss();
    }
  }
}
