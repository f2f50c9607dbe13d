/*
 * Success handler for the album request: unwraps the response body with getData and posts it as a
 * success Resource on albumData. postValue lets this run off the main thread.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import app.ranking.content.ContentPage;
import io.reactivex.functions.Consumer;

public class AlbumSuccessConsumer implements Consumer<ApiResponse<ContentPage>> {

    public final VoiceSearchViewModel viewModel;

    public AlbumSuccessConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<ContentPage> response) {
        viewModel.albumData.postValue(Resource.success(response.getData()));
    }
}
