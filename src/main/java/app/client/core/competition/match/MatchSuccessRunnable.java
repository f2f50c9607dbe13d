package app.client.core.competition.match;

import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;

import app.taldaro.room.StringRes;

/**
 * Runs a second after a match: counts down to the game start (what 2 shows the end-load text).
 */
public class MatchSuccessRunnable implements Runnable {

    public final CompetitionMatchActivity activity;

    public MatchSuccessRunnable(CompetitionMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The waiting countdown is dropped first, so only one chain decrements the counter.
        activity.handler2.removeCallbacksAndMessages(null);
        activity.startCountdown(3, 2, activity.getString(StringRes.competition_match_end_load));
    }
}
