/*
 * Error end of the track-list request: logs the throwable and posts an error resource to tracks
 * whose message tells the observer which case occurred.
 */
package app.album.play;

import app.databinding.ErrorLoggingViewModel;
import app.player.StringIds;
import app.util.CommonUtils;
import com.miroria.wearkid.core.exception.TrackUnusableException;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class TrackErrorConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public TrackErrorConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        Throwable ex = (Throwable) throwable;
        ErrorLoggingViewModel.logError(ex);
        // TrackListExtractor throws this for an empty page, so it is shown as an empty album.
        if (ex instanceof TrackUnusableException) {
            viewModel.tracks.postValue(Resource.error(viewModel.context.getString(StringIds.tip_album_is_empty)));
        } else {
            // With a network connection the failure shows the server tip; offline the message
            // stays empty, which PlayMusicListObserver takes as the cue to open the disconnect
            // screen.
            if (CommonUtils.isNetworkAvailable(viewModel.context)) {
                viewModel.tracks.postValue(Resource.error(viewModel.context.getString(StringIds.tip_server_over)));
            } else {
                viewModel.tracks.postValue(Resource.error(""));
            }
        }
    }
}
