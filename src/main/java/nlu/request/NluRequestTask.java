/*
 * Fetches an NLU result over HTTP on a background thread and routes it on the main thread.
 * doInBackground sends a GET to the given URL through the shared OkHttp client and returns the
 * body, or null on any failure. onPostExecute parses the body with Gson and lets the callback
 * claim the first intent. Otherwise it creates each action class registered for that intent in
 * order, attaching one shared context, until one handle returns true. If none does, the intent
 * goes to onNluResult with state 404. The listener must be an NluRequest, because it is cast to
 * reach the context, dispatcher and callback.
 */
package nlu.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.internal.Primitives;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.NluDispatcher;
import app.nlu.NluRequest;
import app.nlu.action.Action;
import util.log.DebugLog;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.util.List;

public class NluRequestTask extends AsyncTask<Void, Void, String> {

    public final String url;
    public final RequestSigner.ResponseListener listener;

    public NluRequestTask(DefaultRequestSigner signer, String url, RequestSigner.ResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public String doInBackground(Void... params) {
        DebugLog.debug("NluTAG", "doInBackground: ", url);
        String result = null;
        try {
            // OkHttp's execute returns non-2xx responses without throwing, so their body is passed
            // on, and parsing and hasSuccess must reject it.
            result = app.http.HttpClients.getDefaultClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(String json) {
        super.onPostExecute(json);
        // Empty covers both a failed call, which returns null, and an empty body.
        if (TextUtils.isEmpty(json)) {
            ((NluRequest) listener).callback.onReply("请求失败");
            return;
        }
        NluEntity nlu = null;
        try {
            Object gsonObject = new Gson().fromJson(json, NluEntity.class);
            nlu = (NluEntity) Primitives.wrap(NluEntity.class).cast(gsonObject);
        } catch (Exception e) {
            DebugLog.debug("GsonHelper", "", e);
        }
        // An unparseable body leaves nlu null and falls through to the generic "请求失败" reply.
        if (nlu != null && nlu.hasSuccess() && nlu.getResult() != null) {
            NluRequest request = (NluRequest) listener;
            Context context = request.context;
            if (context == null) {
                request.callback.onReply("Activity is Null.");
                return;
            }
            NluDispatcher dispatcher = request.dispatcher;
            NluCallback callback = request.callback;
            String utterance = request.utterance;
            List<NluEntity.Nlu> nluList = nlu.getResult().getNlu();
            if (nluList == null || nluList.isEmpty()) {
                callback.onReply("Nlu is Empty!");
                return;
            }
            NluEntity.Response response = nlu.getResult().getResponse();
            // Only the first NLU entry is used; later entries in the list are ignored.
            NluEntity.Nlu first = nluList.get(0);
            Class[] actionClasses = dispatcher.actionClasses.get(first.getIntent());
            // When shouldHandle returns true the task stops here: no action is created and no
            // state is reported.
            if (callback.shouldHandle(first.getIntent(), first.getDomain())) {
                return;
            }
            boolean handled = false;
            if (actionClasses != null && actionClasses.length != 0) {
                Action.ActionContext actionContext = new Action.ActionContext(dispatcher.listener, context, utterance);
                for (Class actionClass : actionClasses) {
                    Log.v("JaltalorPlatformTAG", "ClassUtil createFromClass() " + actionClass);
                    Object instance;
                    try {
                        // Each class needs a public no-argument constructor; a class that fails to
                        // instantiate is logged and skipped.
                        Constructor constructor = actionClass.getConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (Exception e) {
                        Log.w("JaltalorPlatformTAG", "ClassUtil createFromClass() " + actionClass, e);
                        instance = null;
                    }
                    Action action = (Action) instance;
                    if (action != null) {
                        action.attach(actionContext);
                        if (action.handle(first, response, callback)) {
                            handled = true;
                            break;
                        }
                    }
                }
            }
            // 没有操作处理该意图
            if (!handled) {
                callback.onNluResult(first.getIntent(), dispatcher.getSpeechText(response), first);
                callback.onState(404);
            }
        } else {
            ((NluRequest) listener).callback.onReply(nlu != null ? nlu.getMsg() : "请求失败");
        }
    }
}
