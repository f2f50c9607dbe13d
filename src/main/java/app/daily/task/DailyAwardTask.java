/*
 * Claims the daily award from the server when the daily_award task is performed, and shows a toast
 * chosen by the returned code. On code 1 it also broadcasts a note number of zero inside the app
 * and tells the finish callback, if one is set, that daily_award is done. Requests are held in the
 * composite disposable, which dispose clears. Event 53340 is sent on every perform, whatever the
 * response.
 */
package app.daily.task;

import android.content.Intent;

import app.rx.transform.IoMainTransformer;
import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.http.ApiFactory;
import app.remote.service.DailyTaskApi;
import app.history.data.ApiResponse;
import app.model.dailytask.DailyTask;
import app.playback.UserManager;
import app.util.CommonUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.task.DailyActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class DailyAwardTask extends TaskHandler {

    /**
     * Every award request is kept until dispose, so a second perform does not drop the first.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public DailyAwardTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public String getKey() {
        return "daily_award";
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void perform(DailyTask task) {
        DailyTaskApi taskApi = ApiFactory.createService(DailyTaskApi.class);
        // A logged-out user is sent as uid 0; a logged-in user's uid string is parsed to a long.
        long uid = UserManager.getInstance().isLoggedIn() ? JsonUtils.parseLong(UserManager.getInstance()
                .getUserInfo().uid) : 0;
        disposables.add(taskApi.receiveDailyAward(uid)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> data) {
                        // Codes 0 to 3 each pick their own string resource. Any other code leaves
                        // messageRes at 0, so no toast is shown.
                        int code = data.getData();
                        int messageRes = 0;
                        switch (code) {
                            case 0:
                                messageRes = 2131755091;
                                break;
                            case 1:
                                // Only code 1 notifies others: a local broadcast sets the note
                                // number to 0, and the callback, if set, is cast to the finish
                                // callback and told that daily_award is finished.
                                Intent i = new Intent("action_update_note_number");
                                i.putExtra("key_note_number", 0);
                                LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(i);
                                if (callback != null) {
                                    ((DailyActivity.TaskClickListener.TaskFinishCallback) callback)
                                            .onTaskFinished("daily_award");
                                }
                                messageRes = 2131755095;
                                break;
                            case 3:
                                messageRes = 2131755094;
                                break;
                            case 2:
                                messageRes = 2131755093;
                                break;
                        }
                        if (messageRes != 0) {
                            ToastUtils.showShortRes(messageRes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Failures are logged under the tag RewardDailyHandler and a fixed error
                        // toast is shown; no callback method is called on this path.
                        CommonUtils.logError("RewardDailyHandler", e);
                        if (callback != null) {
                            TaskCallback finishCallback = (DailyActivity.TaskClickListener.TaskFinishCallback) callback;
                        }
                        ToastUtils.showShortRes(2131755353);
                    }
                }));


        // Sent right after subscribing, so it is recorded for every perform, whether the claim
        // succeeds or fails.
        CommonUtils.sendEvent(53340);
    }
}
