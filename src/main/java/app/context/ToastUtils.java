/*
 * Shows at most one toast at a time through the application context. Each call cancels the toast
 * held in the static field, builds a new one with ToastFactory, centres its text and applies the
 * size from setTextSize before showing it. A textSize of 0 keeps the factory's default size.
 */
package app.context;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.context.toast.ToastFactory;

public class ToastUtils {
    public static int textSize;
    /**
     * Read once, when the class loads, from ContextUtils.appContext.
     */
    public static Application app = (Application) ContextUtils.appContext;
    public static Toast toast;

    public static void applyStyle(CharSequence reason, TextView tv) {
        if (0 != textSize) {
            tv.setTextSize(ScreenDensityUtil.scaleSize(textSize));
        }
        tv.setGravity(Gravity.CENTER);
        // Relies on toast already holding the toast that showToast has just built.
        toast.setText(reason);
    }

    public static void setTextSize(int size){
        textSize = size;
    }
    public static void showShortRes(int reason){
        showToast(app.getResources().getText(reason), Toast.LENGTH_SHORT);
    }
    public static void showLongRes(int reason){
        showToast(app.getResources().getText(reason), Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence reason){
        showToast(reason, Toast.LENGTH_SHORT);
    }
    public static void showToast(CharSequence reason, int duration){
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(reason)){
            return;
        }
        if (toast != null){
            toast.cancel();
        }
        try {
            toast = ToastFactory.make(app, reason, duration);
            // The toast's view must be a LinearLayout whose first child is a TextView, or a
            // LinearLayout holding one. Other layouts skip styling; a failed cast or null view is
            // caught below, and then no toast is shown.
            LinearLayout group = (LinearLayout) toast.getView();
            View element = group.getChildAt(0);
            if (element instanceof TextView) {
                applyStyle(reason, (TextView) element);
            } else if (element instanceof LinearLayout) {
                View textView = ((LinearLayout) element).getChildAt(0);
                if (textView instanceof TextView) {
                    applyStyle(reason, (TextView) textView);
                }
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
