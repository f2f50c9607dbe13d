/*
 * Abstract dialog with two image buttons on a fixed layout. The top button calls the base
 * listener's onPositiveClick and the bottom one its onNegativeClick. On narrow screens both
 * buttons are set to 70 dp high. Subclasses fill in the rest through initContent, which runs after
 * the buttons are ready.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.util.CommonUtils;

import com.miroria.wearkid.ui.widget.ClickEffectImageView;

public abstract class TwoButtonDialog extends BaseDialog {

  public ClickEffectImageView topButton;
  public ClickEffectImageView bottomButton;

  public TwoButtonDialog(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_bought_or_exchange;
  }

  @Override
  public void initViews() {
    topButton = (ClickEffectImageView) findViewById(R.id.btn_notitle_top);
    bottomButton = (ClickEffectImageView) findViewById(R.id.btn_notitle_bottom);
    // The listener is checked on each click, so it can be set or replaced after the dialog is
    // shown.
    topButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPositiveClick(TwoButtonDialog.this);
        }
      }
    });
    // Finds the bottom button again by id; it is the same view as bottomButton.
    findViewById(R.id.btn_notitle_bottom).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onNegativeClick(TwoButtonDialog.this);
        }
      }
    });

    // Heights are changed only when the params are ConstraintLayout params, so the cast below is
    // guarded.
    if (CommonUtils.isNarrowScreen()
        && topButton.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
      ConstraintLayout.LayoutParams layoutParams =
          (ConstraintLayout.LayoutParams) topButton.getLayoutParams();
      // dpToPx turns 70 dp into pixels for the current screen density.
      layoutParams.height = CommonUtils.dpToPx(70.0F);
      topButton.setLayoutParams(layoutParams);

      layoutParams =
          (ConstraintLayout.LayoutParams) bottomButton.getLayoutParams();
      layoutParams.height = CommonUtils.dpToPx(70.0F);
      bottomButton.setLayoutParams(layoutParams);
    }
    // Called after the buttons are wired and sized, so subclasses can rely on both.
    initContent();
  }

  public abstract void initContent();

  @Override
  public int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

}
