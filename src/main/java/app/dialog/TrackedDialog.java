/*
 * Dialog base that reports tracking events on show and on dismiss. The events come from
 * getTrackItems, which subclasses override.
 */
package app.dialog;

import android.content.Context;

import app.util.trace.TraceParams;
import app.util.CommonUtils;

import java.util.List;

public abstract class TrackedDialog extends BaseDialog {

  public TrackedDialog(Context context) {
    super(context);
  }

  @Override
  public void dismiss() {
    // Events are sent before the dialog is dismissed.
    CommonUtils.sendEvents(getTrackItems());
    super.dismiss();
  }

  @Override
  public void show() {
    // Sends the tagged variant before showing, so it runs even if showing fails later.
    CommonUtils.sendEventsWithTag(getTrackItems());
    super.show();
  }

  /**
   * The default returns null; subclasses return the events to report.
   */
  public List<TraceParams> getTrackItems() {
    return null;
  }
}
