/*
 * Throttled click handler that, 400 ms after a tap, advances the room's round. While questions
 * remain, it also resets the controls for the next question: the hint is shown, confirm is
 * disabled and the option text is enabled.
 */
package app.taldaro.room;

import android.view.View;

import app.context.ThrottledClickListener;
import app.taldaro.room.binding.RoomBaseBinding;

import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

public class NextQuestionClickListener extends ThrottledClickListener {

    public final TaldaRoRoomActivity activity;

    public NextQuestionClickListener(TaldaRoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        RoomBaseBinding roomBinding = (RoomBaseBinding) TaldaRoRoomActivity.getRoomBinding(activity);
        roomBinding.titleText.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        TaldaRoRoomActivity.advanceRound(activity);
                        // The reset is skipped when no answer data or round exists, or when
                        // questionIndex equals question_count. For example, with a count of 5, an
                        // index of 5 skips it while an index of 3 does not.
                        if (null != activity.answerBean
                                && null != activity.answerBean.getRound()
                                && activity.questionIndex != activity.answerBean.getRound().getQuestion_count()) {
                            RoomBaseBinding roomBinding = (RoomBaseBinding) activity.binding;
                            roomBinding.hintButton.setVisibility(View.VISIBLE);
                            roomBinding.confirmButton.setEnabled(false);
                            roomBinding.optionContentText.setEnabled(true);
                        }
                    }
                }, 400);
    }
}
