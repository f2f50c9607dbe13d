package app.client.core.competition.match;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;

/** The start button after a match timed out: matches again. */
public class RetryClickListener implements View.OnClickListener {

    public final CompetitionMatchActivity activity;

    public RetryClickListener(CompetitionMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompetitionMatchActivity.startMatch(activity);
    }
}
