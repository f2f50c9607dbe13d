package app.apk.update.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message of the updater.
 */
public interface DialogType {
    void show(Context context, String message);

    /**
     * The message as a toast.
     */
    class Default implements DialogType {
        @Override
        public void show(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
