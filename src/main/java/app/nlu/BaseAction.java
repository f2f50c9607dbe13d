package app.nlu;

import app.nlu.action.Action;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/**
 * Common base for the registered actions. It adds nothing to Action, so each subclass implements
 * both methods itself.
 */
public abstract class BaseAction implements Action {
    // Each action overrides one of the two name pairs; the other pair hands on to it.
    @Override
    public void setContext(ActionContext context) {
        attach(context);
    }

    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        return handle(nlu, response, callback);
    }
}
