/*
 * Holds one question round's state: the loaded question set, session id, start time, current
 * question index, and right and wrong tallies. The activity and its listeners write these fields.
 * Round results are posted to resultLiveData, and the last successful reward is also kept in
 * lastResult so it can be shown again later.
 */
package app.history.question;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.model.challenge.ChallengeQuestion;
import app.model.challenge.ChallengeResult;
import app.model.challenge.ChallengeReward;
import app.history.question.option.QuestionOption;
import app.databinding.ErrorLoggingViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.ArrayList;
import java.util.List;

public class HistoryQuestionViewModel extends ErrorLoggingViewModel {

    public ChallengeResult questionSet;
    public long sessionId;
    public long startTime;
    /**
     * Starts at -1, before any question, so it must be advanced before the current question or its
     * options are read.
     */
    public int currentIndex = -1;
    public int correctCount;
    public int wrongCount;
    public final MutableLiveData<Resource<ChallengeReward>> resultLiveData = new MutableLiveData<>();
    // 最近一次答题结果
    public ChallengeReward lastResult;

    public HistoryQuestionViewModel(Application application) {
        super(application);
    }

    public String getCurrentQuestion() {
        List<ChallengeQuestion> questionList = questionSet.getQuestionList();
        // An index at or past the end of the list yields an empty string rather than an exception.
        if (currentIndex >= questionList.size()) {
            return "";
        }
        return questionList.get(currentIndex).getQuestion();
    }

    public List<QuestionOption> getCurrentOptions() {
        ChallengeQuestion question = questionSet.getQuestionList().get(currentIndex);
        int count = question.getOptions().size();
        List<String> options = question.getOptions();
        List<QuestionOption> data = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String content = options.get(i);
            // Every option carries the question's correct index, so a click handler can compare it
            // with the tapped position.
            QuestionOption option = new QuestionOption(content, question.getTrueOptionIndex());
            data.add(option);
        }
        return data;
    }

}
