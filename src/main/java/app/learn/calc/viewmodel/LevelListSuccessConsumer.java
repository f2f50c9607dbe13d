/*
 * Success callback for the level-list request, posting its result to calcLevelsResult.
 */
package app.learn.calc.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;

import app.history.data.ApiResponse;
import app.util.CommonUtils;

import java.util.List;

public final class LevelListSuccessConsumer implements io.reactivex.functions.Consumer<ApiResponse<List<CalcLevel>>> {

    private final CalcViewModel viewModel;

    public LevelListSuccessConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<List<CalcLevel>> response) {
        // A null response, or a list that CommonUtils.isCollectionEmpty reports as empty, is
        // posted as an error with an empty message. This is the same shape LevelListErrorConsumer
        // posts, so observers handle both cases alike.
        if (response != null && !CommonUtils.isCollectionEmpty(response.getData())) {
            viewModel.calcLevelsResult.postValue(Resource.success(response.getData()));
        } else {
            viewModel.calcLevelsResult.postValue(Resource.error(""));
        }
    }
}
