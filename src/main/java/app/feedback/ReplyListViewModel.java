/*
 * Loads the user's feedback replies 20 at a time, for the page held in pageNumber, and posts the
 * list, or an error, to replyListState.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.ReplyList;

import app.databinding.ErrorLoggingViewModel;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;

import java.util.List;

/**
 * Loads the user's feedback records page by page; pageNumber is the page the next load asks for.
 */
public class ReplyListViewModel extends ErrorLoggingViewModel {

    /**
     * Starts at 1; loadReplies does not advance it, so the caller sets the next page before
     * loading again.
     */
    public final MutableLiveData<Integer> pageNumber = new MutableLiveData<>(1);

    public final MutableLiveData<Resource<List<ReplyList.Data.ReplyItem>>> replyListState = new MutableLiveData<>();

    public ReplyListViewModel(Application application) {
        super(application);
    }

    public void loadReplies() {
        // The response is reduced to its data list before it is delivered, so observers get the
        // items without the paging wrapper.
        disposables.add(ApiFactory.createService(HomeApi.class)
                .getReplyList(pageNumber.getValue(), 20, UserManager.getInstance().getUid())
                .map(result -> result.getData().getList())
                .compose(new IoMainTransformer<>())
                .subscribe(list -> replyListState.setValue(Resource.success(list)), error -> {
                    // The error is logged and posted with an empty message.
                    logError(error);
                    replyListState.setValue(Resource.error(""));
                }));
    }
}
