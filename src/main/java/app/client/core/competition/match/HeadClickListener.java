/*
 * Click listener for the user's own head on the match page: it opens the PK profile screen for the
 * activity's currentUser, which is read at click time rather than at construction.
 */
package app.client.core.competition.match;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;
import com.miroria.wearkid.competition.ui.CompetitionUserDetailActivity;

/** Opens the user's own PK profile from the match page. */
public class HeadClickListener implements View.OnClickListener {

    public final CompetitionMatchActivity activity;

    public HeadClickListener(CompetitionMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompetitionUserDetailActivity.launch(activity, activity.currentUser);
    }
}
