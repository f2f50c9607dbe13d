package app.context.toast;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Makes the toasts that ToastUtils styles and shows: a LinearLayout holding the TextView.
 */
public class ToastFactory {

    public static Toast make(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        LinearLayout layout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        toast.setView(layout);
        return toast;
    }
}
