/*
 * Full-screen dialog showing the outcome of a PK match, built entirely in the constructor from the
 * two players, the win flag and the game-end data. The win flag picks the background and title
 * images and decides which player fills the winner slot and which the loser slot. showPlayer then
 * fills each slot with a name, score and head picture. A win shows a text with the received
 * integral; a loss shows a fixed text. Touching outside the dialog or tapping the layout dismisses
 * it.
 */
package app.kid.core.competition.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.websocket.Command;

import java.text.MessageFormat;
import java.util.HashMap;

import app.databinding.StyleRes;
import app.image.ImageLoader;

/**
 * The result of a PK match: the winner and the loser with their scores, and the notes won. A tap
 * closes it; CompetitionActivity then hands the result back to the match page.
 */
public class ResultDialog extends Dialog {

    public ResultDialog(Context context, CompetitionUser selfUser, CompetitionUser opponentUser, boolean win, Command.GameEndData data) {
        super(context, StyleRes.FullDialog);
        setContentView(R.layout.dialog_competition_result);
        // Example: when win is false, opponentUser fills the winner slot and selfUser fills the
        // loser slot.
        CompetitionUser winner = win ? selfUser : opponentUser;
        CompetitionUser looser = win ? opponentUser : selfUser;
        HashMap<String, Integer> scores = data.getPlayer_scores();

        ((ImageView) findViewById(R.id.iv_competition_result_bg)).setImageResource(win
                ? R.drawable.shape_competition_result_win_dialog_bg : R.drawable.shape_competition_result_failure_dialog_bg);
        ((ImageView) findViewById(R.id.iv_competition_result_title)).setImageResource(win
                ? R.drawable.competition_result_win_title : R.drawable.competition_result_failure_title);
        showPlayer(context, winner, scores, R.id.iv_competition_winner, R.id.tv_competition_winner_name);
        showPlayer(context, looser, scores, R.id.iv_competition_looser, R.id.tv_competition_looser_name);
        ((TextView) findViewById(R.id.tv_competition_result_des)).setText(win
                ? MessageFormat.format(context.getString(R.string.competition_result_win), data.getReceive_integral())
                : context.getString(R.string.competition_result_failure));

        // Lets a touch outside the content close the dialog as well as the click listener below.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.competition_result_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void showPlayer(Context context, CompetitionUser user, HashMap<String, Integer> scores, int headId, int nameId) {
        // Scores are keyed by the user id as a string. A null map or a missing id shows a score of
        // 0; for example, user 42 with no "42" key reads 0.
        Integer score = scores == null ? null : scores.get(String.valueOf(user.getUser_id()));
        ((TextView) findViewById(nameId)).setText(MessageFormat.format(context.getString(R.string.competition_result_player),
                user.getNick_name(), score == null ? 0 : score));
        ((ImageLoader) ImageLoader.getInstance()).loadImage(context, user.getLogo_pic(),
                ImageLoader.getPlaceholderRes(user.getSex()), (ImageView) findViewById(headId));
    }
}
