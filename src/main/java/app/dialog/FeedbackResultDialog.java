/*
 * Result dialog whose title, content, button text, text color, icon and click listener are copied
 * from a params object in the constructor. initViews binds those values to the layout's views. The
 * icon view is optional, and the button forwards throttled taps to the stored listener with this
 * dialog and a which value of 0.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.context.ThrottledClickListener;

public class FeedbackResultDialog extends BaseDialog {

  public TextView titleView;
  public TextView contentView;
  public Button confirmButton;
  public ImageView iconView;
  public String title;
  public String content;
  public int textColor;
  public String buttonText;

  public static class FeedbackResultParams {
    public String title;
    public String content;
    public String buttonText;
    public int textColor;
    public DialogInterface.OnClickListener listener;
    public int iconRes;
  }
  public DialogInterface.OnClickListener listener2;
  public int iconRes;

  public FeedbackResultDialog(Context context, FeedbackResultParams params) {
    super(context);
    // Copied after the base constructor has set the content view, but they are only read later in
    // initViews.
    title = params.title;
    content = params.content;
    buttonText = params.buttonText;
    textColor = params.textColor;
    listener2 = params.listener;
    iconRes = params.iconRes;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_feedback_result;
  }

  @Override
  public void initViews() {
    titleView = findViewById(R.id.title);
    contentView = findViewById(R.id.content);
    confirmButton = findViewById(R.id.button);
    iconView = findViewById(R.id.icon);

    titleView.setText(title);
    // The color is an ARGB int, so an unset value of 0 gives fully transparent title text.
    titleView.setTextColor(textColor);
    contentView.setText(content);
    confirmButton.setText(buttonText);
    // The icon view is optional in the layout; the other views are used without null checks.
    if (iconView != null) {
      iconView.setImageResource(iconRes);
    }

    confirmButton.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        // With no listener the button does nothing, and the dialog is not dismissed here.
        if (listener2 != null) {
          listener2.onClick(FeedbackResultDialog.this, 0);
        }
      }
    });
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }
}
