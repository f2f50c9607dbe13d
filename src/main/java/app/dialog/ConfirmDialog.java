/*
 * Confirmation dialog configured by a ConfirmDialogParams object. initViews finds the message,
 * title, hint and button views and applies the params' text, bold and gravity settings, hiding any
 * part whose text is empty. Until initViews runs, the setters write into params instead of views,
 * so values set early are applied when the views are bound. Button taps go through throttled
 * listeners that call the params' click listeners.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.R;

public class ConfirmDialog extends BaseDialog {

  public static class ConfirmDialogParams {

    public View.OnClickListener positiveListener;
    public String positiveText;
    public View.OnClickListener negativeListener;
    public String negativeText;
    public String message;
    public String title;
    public String hint;
    /**
     * Read by both button listeners: the dialog dismisses itself after a button tap only when this
     * is true.
     */
    public boolean messageItalic = false;
    /**
     * Makes the message bold by default; when false the message uses the normal style.
     */
    public boolean messageBold = true;
    public int gravity = Gravity.CENTER;

    public ConfirmDialogParams(PositiveClickListener positiveClickListener) {
    }
  }

  public final ConfirmDialogParams params;
  public TextView messageView;
  public TextView titleView;
  public TextView positiveView;
  public TextView negativeView;
  public TextView hintView;

  public ConfirmDialog(Context context, ConfirmDialogParams params,
      PositiveClickListener positiveClickListener) {
    super(context);
    // Params are read during initViews, so they must be non-null by the time the dialog is
    // created.
    this.params = params;
  }
  @Override
  public int getLayoutId() {
    return R.layout.dialog_confirm;
  }

  @Override
  public void initViews() {
    messageView = findViewById(R.id.tv_message);
    titleView = findViewById(R.id.tv_title);
    hintView = findViewById(R.id.tv_hint);
    negativeView = findViewById(R.id.tv_negative);
    positiveView = findViewById(R.id.tv_positive);

    // A null typeface with a style keeps the default font family in bold or normal style.
    messageView.setTypeface(null, params.messageBold ? Typeface.BOLD : Typeface.NORMAL);
    messageView.setGravity(params.gravity);
    setMessage(params.message);
    setHint(params.hint);
    String negativeText = params.negativeText;
    // Before the views are bound, the text stays in params; once bound, empty or null text hides
    // the negative button.
    if (negativeView == null) {
      params.negativeText = negativeText;
    } else {
      negativeView.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
      negativeView.setText(negativeText);
    }
    setPositiveText(params.positiveText);
    String title = params.title;
    // An empty title is set and then hidden with GONE, so it takes no space in the layout.
    if (titleView != null) {
      if (TextUtils.isEmpty(title)) {
        titleView.setText(title);
        titleView.setVisibility(View.GONE);
      } else {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
      }
    }
    // Both listeners keep this dialog, so they read params when tapped rather than when they are
    // attached.
    positiveView.setOnClickListener(new PositiveClickListener(this));
    negativeView.setOnClickListener(new NegativeClickListener(this));

  }

  /**
   * Called early, before initViews, it only stores the hint in params; called later, it updates
   * the view and hides it when the text is empty.
   */
  public void setHint(String newHint) {
    if (hintView == null) {
      this.params.hint = newHint;
    } else {
      hintView.setVisibility(TextUtils.isEmpty(newHint) ? View.GONE : View.VISIBLE);
      hintView.setText(newHint);
    }
  }

  /**
   * Follows the same rule as setHint: values set early go into params, and an empty message hides
   * the view.
   */
  public void setMessage(String message) {
    if (messageView == null) {
      this.params.message = message;
    } else {
      messageView.setText(message);
      messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
  }
  /**
   * An empty or null text hides the positive button; before the view is bound, only params is
   * updated.
   */
  public void setPositiveText(String text) {
    if (positiveView == null) {
      this.params.positiveText = text;
    } else {
      positiveView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
      positiveView.setText(text);
    }
  }
}
