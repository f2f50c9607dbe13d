/*
 * Clears the fragment's dialog reference when the competition dialog closes, so the next notice
 * builds a fresh dialog with its own text.
 */
package app.home.learning;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final LearningFragment fragment;

    public DialogDismissListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.loadingDialog = null;
    }
}
