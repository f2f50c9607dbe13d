package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Stand-in for the AndroidX Data Binding adapters' TextViewBindingAdapter (not served): the
 * android:text setter that the generated bindings call.
 */
public class TextViewBindingAdapter {

    /** Sets text unless the view already shows the same characters, so the caret is kept. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
