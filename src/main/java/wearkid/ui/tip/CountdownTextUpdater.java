/*
 * Runs on each tick of a counting stream and writes minutesCount minus the tick into the
 * time_limit_countdown text through MessageFormat.
 */
package wearkid.ui.tip;

import android.widget.TextView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;

import java.text.MessageFormat;

import io.reactivex.functions.Consumer;

/**
 * Shows the minutes of rest still left on the play-time-limit tip, one tick a minute.
 */
public class CountdownTextUpdater implements Consumer<Long> {
    public final PlayTimeLimitTipActivity activity;
    public final TextView textView;
    public final long minutesCount;

    public CountdownTextUpdater(PlayTimeLimitTipActivity activity, TextView textView, long minutesCount) {
        this.activity = activity;
        this.textView = textView;
        this.minutesCount = minutesCount;
    }

    @Override
    public void accept(Long tick) {
        // For example, with minutesCount 5, tick 0 shows 5 and tick 4 shows 1. MessageFormat
        // formats the number with the locale's digit grouping.
        textView.setText(MessageFormat.format(activity.getString(R.string.time_limit_countdown), minutesCount - tick));
    }
}
