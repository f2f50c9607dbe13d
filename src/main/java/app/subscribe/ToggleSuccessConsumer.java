/*
 * Success handler of the reminder-clearing request. It ignores the response body and posts a
 * success Resource holding TRUE to toggleResult, so any ApiResponse that arrives counts as
 * success, whatever it contains.
 */
package app.subscribe;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * The reminder was cleared: SubscribeFavoriteObserver hides the album's dot.
 */
public class ToggleSuccessConsumer implements Consumer<ApiResponse> {
    public final SubscribeViewModel viewModel;

    public ToggleSuccessConsumer(SubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse response) {
        viewModel.toggleResult.postValue(Resource.success(Boolean.TRUE));
    }
}
