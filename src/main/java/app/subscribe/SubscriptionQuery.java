package app.subscribe;

import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Replaces the token with the request that clears the update reminder of one subscribed album.
 */
public class SubscriptionQuery implements Function<String, Single<ApiResponse>> {
    public final long albumId;

    public SubscriptionQuery(SubscribeViewModel viewModel, long albumId) {
        this.albumId = albumId;
    }

    @Override
    public Single<ApiResponse> apply(String token) {
        return ApiFactory.createService(AlbumApi.class).updateAlbumRemind(token, albumId);
    }
}
