package app.context.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the toasts that ToastUtils styles and shows.
 */
public class ToastFactory {

    public static Toast make(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
