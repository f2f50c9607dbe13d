/*
 * Turns a failed play request for one chapter into a PlaybackRecord with a failure code and a
 * message. The record is posted as a success resource, so observers read the outcome from the
 * record and not from the resource status.
 */
package app.history.chapter;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.NoVipException;
import com.miroria.wearkid.core.exception.NotBoughtException;
import com.miroria.wearkid.core.exception.PlayRejectException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.model.PlaybackRecord;
import app.history.data.AlbumTrackStatus;

import io.reactivex.functions.Consumer;

/**
 * Observable operator error consumer.
 */
public class PlayErrorConsumer implements Consumer<Throwable> {

    public final PracticeViewModel viewModel;
    public final AlbumTrackStatus chapter;

    public PlayErrorConsumer(PracticeViewModel viewModel, AlbumTrackStatus chapter) {
        this.viewModel = viewModel;
        this.chapter = chapter;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        boolean rejected = throwable instanceof PlayRejectException;
        // 1: play rejected, 2: no vip, 3: not bought, 4: other error
        int type = rejected ? 1 : throwable instanceof NoVipException ? 2 : throwable instanceof NotBoughtException ? 3 : 4;
        // Only the three known exception types use the server message read through ApiException.
        // Any other throwable gets the fixed playback-error text.
        String msg = !rejected && !(throwable instanceof NoVipException) && !(throwable instanceof NotBoughtException)
                ? "播放异常" : ((ApiException) throwable).getErrorMsg();
        viewModel.playResultLiveData.postValue(Resource.success(new PlaybackRecord(
                chapter
                , type
                , msg)));
    }
}
