/*
 * Handles each answer-request result delivered to the room activity. An error whose message is
 * "40001" shows a tip and closes the activity 1500 ms later. Any other non-null result hides the
 * bottom views and, when data is present, stores it on the activity and rebuilds the per-question
 * option lists. All of this state lives in public fields of the activity that the other room
 * listeners read, so advanceRound runs only after optionLists has been refilled.
 */
package app.taldaro.room;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.context.ToastUtils;
import app.taldaro.room.binding.RoomBaseBinding;
import app.taldaro.room.question.Question;
import app.util.CommonUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultObserver implements Observer<Resource<AnswerBean>> {

    public final TaldaRoRoomActivity activity;

    public AnswerResultObserver(TaldaRoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<AnswerBean> resource) {
        // A null resource is ignored entirely.
        if (null != resource) {
            // The status is checked first, so the message is compared only for errors; errors with
            // any other message, and every other status, take the else branch.
            if (Resource.Status.ERROR == resource.status
                    && "40001".equals(resource.message)) {
                ToastUtils.showToast(activity.getString(StringIds.super_scholar_tips_no_note), Toast.LENGTH_SHORT);
                RoomBaseBinding roomBinding = (RoomBaseBinding) TaldaRoRoomActivity.getBindingView(activity);
                // The title view is used only to post FinishActivityTask, which finishes the
                // activity 1500 ms after the toast.
                roomBinding.titleText.postDelayed(new FinishActivityTask(this), 1500);
            } else {
                activity.hideBottomViews();
                // Without data nothing is stored and advanceRound is not called.
                if (null != resource.data) {
                    CommonUtils.sendNoteNumberReduce(resource.data.getUsed_integral());
                    activity.answerBean = resource.data;
                    activity.answerSource = resource.data.getUuid();
                    // When the round is missing, the error is logged and optionLists keeps its
                    // earlier contents, yet advanceRound below still runs.
                    if (null == resource.data.getRound()) {
                        CommonUtils.logError(activity.pageName, "服务端返回数据异常");
                    } else {
                        if (null == activity.optionLists) {
                            activity.optionLists = new ArrayList<>(resource.data.getRound().getQuestions().size());
                        } else {
                            activity.optionLists.clear();
                        }
                        for (AnswerBean.RoundBean.QuestionsBean questionBean : resource.data.getRound().getQuestions()) {
                            List<String> options = questionBean.getOptions();
                            ArrayList<Question> questions = new ArrayList<>(options.size());
                            int answerIndex = questionBean.getTrue_option_index();
                            for (int i = 0; i < options.size(); i++) {
                                // For example, four options with true_option_index 2 give the
                                // flags false, false, true, false. An index outside 0..3 flags
                                // none.
                                questions.add(new Question(options.get(i), false, i == answerIndex));
                            }
                            activity.optionLists.add(questions);
                        }
                    }
                    TaldaRoRoomActivity.advanceRound(activity);
                }
            }
        }
    }
}
