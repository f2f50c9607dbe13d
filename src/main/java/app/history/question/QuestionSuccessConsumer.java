/*
 * Stores a successful round reward in lastResult and posts it as a success Resource.
 */
package app.history.question;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.model.challenge.ChallengeReward;

public class QuestionSuccessConsumer implements io.reactivex.functions.Consumer {

    public final HistoryQuestionViewModel viewModel;

    public QuestionSuccessConsumer(HistoryQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o1) {
        ChallengeReward challengeResult = (ChallengeReward) o1;
        // Kept so the exit dialog's decline button can still show a result the observer skipped.
        viewModel.lastResult = challengeResult;
        viewModel.resultLiveData.postValue(Resource.success(challengeResult));
    }

}
