package app.feedback;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.helpservice.FeedBackQuestionActivity;

/**
 * The button of the failure dialog: closes it, and the question stays for another try.
 */
public class FeedBackQuestionDismissListener implements DialogInterface.OnClickListener {
    public FeedBackQuestionDismissListener(FeedBackQuestionActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
