/*
 * Success callback for the round-data request, posting its result to levelResult.
 */
package app.learn.calc.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.history.data.ApiResponse;
import app.util.CommonUtils;

public final class LevelSuccessConsumer implements io.reactivex.functions.Consumer<ApiResponse<LearnRoundData>> {
    private final CalcViewModel viewModel;

    public LevelSuccessConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<LearnRoundData> response) {
        // The round is posted as an error with an empty message in three cases: the response is
        // null, its data is null, or CommonUtils.isCollectionEmpty reports the question list
        // empty. Only a round with questions reaches observers as success.
        if (response == null
                || response.getData() == null
                || CommonUtils.isCollectionEmpty(response.getData().getQuestionList())) {
            viewModel.levelResult.postValue(Resource.error(""));
        } else {
            viewModel.levelResult.postValue(Resource.success(response.getData()));
        }
    }
}
