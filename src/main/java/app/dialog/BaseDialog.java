/*
 * Base for the app's dialogs: the layout comes from a subclass and the window is set up in
 * onCreate. The constructor sets the subclass's layout at once, so subclass views exist before
 * onCreate. onCreate then adjusts margins and the window and finally calls initViews. A rightward
 * swipe can dismiss the dialog on old platform versions or when a subclass enables it. show()
 * rewrites the window's soft-input mode after showing on Android N and later.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.R;

public abstract class BaseDialog extends Dialog {

  // Minimum rightward swipe, in pixels, that dismisses the dialog.
  private static final int SWIPE_MIN_DISTANCE = 100;

  /**
   * Stored after setContentView, so getLayoutId must not rely on this field or on any subclass
   * field, because the subclass constructor has not run yet.
   */
  public Context context;
  /**
   * Click callback that subclasses call from their buttons; it may be null.
   */
  public ButtonListener listener;

  public BaseDialog(Context context) {
    super(context, R.style.FullDialog);
    // Calls the abstract getLayoutId from the constructor, before subclass field initializers have
    // run.
    setContentView(getLayoutId());
    this.context = context;
  }

  public BaseDialog(Context context, int themeResId) {
    super(context, themeResId);
    setContentView(getLayoutId());
    this.context = context;
  }

  public abstract int getLayoutId();

  public abstract void initViews();

  public int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  public int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  /**
   * X position of the last ACTION_DOWN, read on ACTION_UP to measure the swipe.
   */
  public int touchStartX;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When shown over an activity with an action bar, pushes the content down by two thirds of the
    // bar's height; for example, a 168 px bar gives a 112 px top margin.
    if (context instanceof AppCompatActivity) {
      if (getWindow() != null) {
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
          View layout = getWindow().getDecorView().findViewById(android.R.id.content);
          if (layout != null) {
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
              ((ViewGroup.MarginLayoutParams)lp).topMargin = (int)
                  (actionBar.getHeight() / 1.5f);
              layout.setLayoutParams(lp);
            }
          }
        }
      }
    }
    // Back and taps outside the window both cancel the dialog.
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window dialogWindow = getWindow();
    if (dialogWindow != null) {
      WindowManager.LayoutParams lp;
      // FLAG_FULLSCREEN is the mask, so this clears FLAG_FULLSCREEN on the dialog window.
      dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // A color of 0 is fully transparent, so only the layout's own background shows.
      Drawable d = new ColorDrawable(0);
      dialogWindow.setBackgroundDrawable(d);
      lp = dialogWindow.getAttributes();
      // Size comes from the overridable getters, which default to full width and content height.
      lp.width = getWidth();
      lp.height = getHeight();
      lp.gravity = Gravity.CENTER;
      dialogWindow.setAttributes(lp);
    }
    // Runs last, so subclasses set up views in a window that is already sized and laid out.
    initViews();
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked();
    // Swipe handling runs on KitKat and older or when isSwipeEnabled returns true; the event still
    // goes to the superclass.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT || isSwipeEnabled()) {
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          touchStartX = (int) ev.getX();
          break;
        case MotionEvent.ACTION_UP:
          int startX = touchStartX;
          int stopX = (int) ev.getX();
          // Only a rightward move of at least 100 px dismisses: down at 50 and up at 160 gives 110
          // and dismisses, while any leftward move gives a negative value and does not.
          if (stopX - startX >= SWIPE_MIN_DISTANCE) {
            dismiss();
          }
          break;
      }
    }
    return super.onTouchEvent(ev);
  }

  /**
   * On Android N and later the window's soft-input mode is adjusted after the dialog is shown.
   */
  @Override public void show() {
    super.show();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      if (this.getWindow() != null) {
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // If the forward-navigation bit was clear, it is set here and cleared again below; if it
        // was already set, it is left alone. The attributes are written back in both cases.
        boolean isFlowDownward = this.createTouchFlag(attributes);
        if (isFlowDownward) {
          this.setTouchFlag(attributes);
        }

        this.getWindow().setAttributes(attributes);
      }
    }
  }

  private boolean createTouchFlag(WindowManager.LayoutParams attributes) {
    boolean isFlowDownward = false;
    if ((attributes.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION) == 0) {
      attributes.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;
      isFlowDownward = true;
    }

    return isFlowDownward;
  }

  private void setTouchFlag(WindowManager.LayoutParams attributes) {
    attributes.softInputMode &= ~WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;
  }

  /**
   * Subclasses override this to enable swipe-to-dismiss on newer versions.
   */
  public boolean isSwipeEnabled() {
    return false;
  }

  /**
   * Two-button callback that receives the dialog, so the handler can dismiss it.
   */
  public interface ButtonListener {
    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);
  }
}
