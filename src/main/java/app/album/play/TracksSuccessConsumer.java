/*
 * Posts the incoming TrackItem list to the view model's tracks as a success resource, through
 * postValue, so it may be called from a background thread.
 */
package app.album.play;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.TrackItem;

import java.util.List;

public class TracksSuccessConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public TracksSuccessConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object list) {
        List<TrackItem> trackItems = (List<TrackItem>) list;
        viewModel.tracks.postValue(Resource.success(trackItems));
    }
}
