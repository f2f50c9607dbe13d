/*
 * Loads a PK room by id through the standalone answer API and publishes the outcome in
 * roomLiveData. A success posts the room and any error is logged and posts null, so observers
 * handle both cases through one value.
 */
package app.client.core.competition.match;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.databinding.BaseViewModel;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.RoomData;
import app.http.ApiFactory;
import app.remote.service.StandaloneAnswerApi;
import app.rx.RxUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * View model of the PK screens: loads the room that the match server paired the user into.
 */
public class CompetitionViewModel extends BaseViewModel {

    /** The room of the last fetch; null when it failed. */
    public final MutableLiveData<RoomData> roomLiveData = new MutableLiveData<>();

    public CompetitionViewModel(Application application) {
        super(application);
    }

    public void fetchRoomData(String roomId) {
        // The subscription joins the disposables inherited from BaseViewModel. Each call starts a
        // new request, and overlapping calls publish in whatever order they finish.
        disposables.add(RxUtils.applySchedulers(ApiFactory.createService(StandaloneAnswerApi.class).getRoomData(roomId)
                .map(new Function<ApiResponse<RoomData>, RoomData>() {
                    @Override
                    public RoomData apply(ApiResponse<RoomData> rsp) {
                        // Only the data of the response is kept; it may be null, which observers
                        // treat like a failure.
                        return rsp.getData();
                    }
                }))
                .subscribe(new Consumer<RoomData>() {
                    @Override
                    public void accept(RoomData roomData) {
                        roomLiveData.setValue(roomData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // Null tells observers that the fetch failed; MatchObserver answers it
                        // with a toast and a reset match button.
                        roomLiveData.setValue(null);
                    }
                }));
    }
}
