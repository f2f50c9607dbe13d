/*
 * Success callback for the ranking request. It posts the RankedChallenge to rankResult when both
 * the response and its data are present. Otherwise it posts an error with an empty message, the
 * same shape RankErrorConsumer posts.
 */
package app.learn.calc.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import app.model.ranking.RankedChallenge;

public final class RankSuccessConsumer implements io.reactivex.functions.Consumer<ApiResponse<RankedChallenge>> {

    private final CalcViewModel viewModel;

    public RankSuccessConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<RankedChallenge> response) {
        if (response != null && response.getData() != null) {
            viewModel.rankResult.postValue(Resource.success(response.getData()));
        } else {
            viewModel.rankResult.postValue(Resource.error(""));
        }
    }
}
