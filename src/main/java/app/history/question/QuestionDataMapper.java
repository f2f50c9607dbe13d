/*
 * Maps a round-end API response to its payload, cast to ChallengeReward; any other payload type
 * throws a ClassCastException.
 */
package app.history.question;

import app.history.data.ApiResponse;
import app.model.challenge.ChallengeReward;

public class QuestionDataMapper implements io.reactivex.functions.Function {

    public QuestionDataMapper(HistoryQuestionViewModel viewModel) {
    }

    @Override
    public Object apply(Object boolApiResponse) {
        return (ChallengeReward) ((ApiResponse) boolApiResponse).getData();
    }

}
