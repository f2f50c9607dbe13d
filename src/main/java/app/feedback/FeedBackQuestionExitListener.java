package app.feedback;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.helpservice.FeedBackQuestionActivity;

/**
 * The button of the success dialog: closes it and leaves the question page.
 */
public class FeedBackQuestionExitListener implements DialogInterface.OnClickListener {
    public final FeedBackQuestionActivity activity;

    public FeedBackQuestionExitListener(FeedBackQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
