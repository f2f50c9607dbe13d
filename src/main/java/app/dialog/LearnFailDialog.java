/*
 * Tracked failure dialog that shows the winner's and loser's scores. When a positive time is
 * given, it also shows the elapsed seconds and an encouragement line. With no time, the
 * encouragement text goes into the time view and the description view is hidden but keeps its
 * space.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.R;

import java.text.MessageFormat;

public class LearnFailDialog extends TrackedDialog {

  public final int winnerScore;
  public final int loserScore;
  /**
   * Zero, or a negative value, means no time is shown.
   */
  public final int usedSeconds;

	public LearnFailDialog(Context context, int loserScore, int winnerScore) {
		super(context);
    usedSeconds = 0;
    this.loserScore = loserScore;
    this.winnerScore = winnerScore;
	}

  public LearnFailDialog(Context context, int seconds, int loserScore, int winnerScore) {
    super(context);
    usedSeconds = seconds;
    this.loserScore = loserScore;
    this.winnerScore = winnerScore;
  }

  @Override
	public int getLayoutId() {
		return R.layout.dialog_learn_fail;
	}

	@Override
	public void initViews() {
    TextView winnerView = findViewById(R.id.tv_competition_winner_name);
    TextView loserView =  findViewById(R.id.tv_competition_looser_name);
    TextView resultDes = findViewById(R.id.tv_competition_result_des);
    TextView learnTime = findViewById(R.id.learn_time);
    // Scores are shown as plain numbers.
    winnerView.setText(String.valueOf(winnerScore));
    loserView.setText(String.valueOf(loserScore));

    // For example, usedSeconds 45 shows the time line with 45 in slot {0} and puts the
    // encouragement in the description view.
    if (usedSeconds > 0) {
      resultDes.setVisibility(View.VISIBLE);
      learnTime.setVisibility(View.VISIBLE);
      learnTime.setTextColor(Color.parseColor("#6390A4"));
      // String.valueOf keeps the digits ungrouped; passing the int itself to MessageFormat would
      // render 1234 as 1,234.
      learnTime.setText(MessageFormat.format("用时{0}秒", String.valueOf(usedSeconds)));
      resultDes.setText("很遗憾，继续加油");
    } else {
      // INVISIBLE rather than GONE keeps the description's space, so the layout does not shift.
      resultDes.setVisibility(View.INVISIBLE);
      learnTime.setVisibility(View.VISIBLE);
      learnTime.setText("很遗憾，继续加油");
    }
	}


}
