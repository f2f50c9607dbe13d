/*
 * Sends one feedback question as a JSON body and reports it through helpServiceState as loading,
 * then success with the server's answer, or an error.
 */
package app.feedback;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;

import app.databinding.ErrorLoggingViewModel;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Submits one feedback question and reports loading, the server's answer or an error through
 * helpServiceState.
 */
public class HelpServiceViewModel extends ErrorLoggingViewModel {

    public final MutableLiveData<Resource<HelpService>> helpServiceState = new MutableLiveData<>();

    public HelpServiceViewModel(Application application) {
        super(application);
    }

    /**
     * type is the chosen category, logPath the address of the uploaded log ("" when there is none).
     */
    public void submitQuestion(int type, String logPath, String question, String phone) {
        // The body holds the current user's uid and the five values passed in, under the server's
        // field names.
        JsonObject body = new JsonObject();
        body.addProperty("uid", UserManager.getInstance().getUid());
        body.addProperty("question_type", type);
        body.addProperty("question_desc", question);
        body.addProperty("phone", phone);
        body.addProperty("log_url", logPath);
        // setValue only runs on the main thread, so submitQuestion is called from it; loading is
        // posted before the request starts.
        helpServiceState.setValue(Resource.loading());
        disposables.add(ApiFactory.createService(HomeApi.class)
                .submitQuestion(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .compose(new IoMainTransformer<>())
                .subscribe(result -> helpServiceState.setValue(Resource.success(result)), error -> {
                    // The error is logged and reported with an empty message.
                    logError(error);
                    helpServiceState.setValue(Resource.error(""));
                }));
    }
}
