package app.nlu.action;

import android.content.Context;

import util.log.LogMarker;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/**
 * Nlu Action interface
 */
public interface Action {
    /**
     * Per-request data passed to actions through setContext. Only utterance can be changed after
     * construction.
     */
    class ActionContext {
        public final LogMarker resultListener;
        public final Context context;
        public String utterance;

        public ActionContext(LogMarker resultListener, Context context, String utterance) {
            this.resultListener = resultListener;
            this.context = context;
            this.utterance = utterance;
        }
    }

    /**
     * Returns true when this action handled the intent and reported through the callback. False
     * means it declined.
     */
    boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback);

    void setContext(ActionContext context);

    /** The name NluRequestTask (and the nlu.action classes) use for setContext. */
    default void attach(ActionContext context) {
        setContext(context);
    }

    /** The name NluRequestTask (and the nlu.action classes) use for execNlu2. */
    default boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        return execNlu2(nlu, response, callback);
    }
}
