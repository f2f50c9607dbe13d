/*
 * Handles a tap on an answer option while a question is ready. It plays a right or error sound,
 * locks the matching option, folds the result into roundPassed and moves questionIndex on.
 */
package app.taldaro.room;

import app.player.local.LocalMediaPlayer;
import app.taldaro.room.question.Question;
import app.ui.binding.BindingItemHolder;

import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

public class AnswerSelectListener implements BindingItemHolder.ItemClickListener {

    public final TaldaRoRoomActivity activity;

    public AnswerSelectListener(TaldaRoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item, int position) {
        Question question = (Question) item;
        if (activity.questionReady) {
            if (question.selected) {
                LocalMediaPlayer.Holder.INSTANCE.playRightSound();
            } else {
                LocalMediaPlayer.Holder.INSTANCE.playErrorSound();
            }
            // questionIndex must be a valid index into optionLists when a tap arrives.
            Question currentQuestion = activity.optionLists.get(activity.questionIndex).get(position);
            currentQuestion.locked = true;
            // roundPassed can only go from true to false, so one wrong answer keeps the whole
            // round failed.
            if (activity.roundPassed) {
                activity.roundPassed = currentQuestion.selected;
            }
            activity.questionIndex++;
            // Further taps are ignored until questionReady is set true again.
            activity.questionReady = false;
        }
    }
}
