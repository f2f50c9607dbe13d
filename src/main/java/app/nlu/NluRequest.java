/*
 * Carries the dispatcher, Android context, result callback and spoken utterance of one NLU request
 * as final fields. It is passed where a RequestSigner.ResponseListener is expected.
 */
package app.nlu;

import android.content.Context;

import nlu.request.RequestSigner;

import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

public class NluRequest implements RequestSigner.ResponseListener {
    public final Context context;
    public final NluCallback callback;
    public final String utterance;
    public final NluDispatcher dispatcher;
    public NluRequest(NluDispatcher dispatcher,Context context, NluCallback callback, String utterance) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.callback = callback;
        this.utterance = utterance;
    }
}
