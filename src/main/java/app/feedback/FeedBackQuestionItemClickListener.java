/*
 * Click handler for the feedback category views: it stores the tapped view's tag as the question
 * type and marks only that view selected among its siblings.
 */
package app.feedback;

import android.view.View;
import android.view.ViewGroup;

import com.miroria.wearkid.ui.helpservice.FeedBackQuestionActivity;

import app.context.JsonUtils;

/**
 * Chooses the tapped category: its tag holds the question type, and only it stays selected.
 */
public class FeedBackQuestionItemClickListener implements View.OnClickListener {
    public final FeedBackQuestionActivity activity;

    public FeedBackQuestionItemClickListener(FeedBackQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf gives "null" for a missing tag before parsing.
        activity.questionType = JsonUtils.parseInt(String.valueOf(view.getTag()));
        ViewGroup parent = (ViewGroup) view.getParent();
        // Every sibling is visited, so a category selected earlier is cleared.
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setSelected(parent.getChildAt(i) == view);
        }
    }
}
