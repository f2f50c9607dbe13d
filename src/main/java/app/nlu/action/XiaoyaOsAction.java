/*
 * Hands the whole NLU result to the platform's handleNlu, using the Context saved by setContext.
 * If the platform handles it, the request ends with state 200 and true is returned. Otherwise
 * false is returned and no callback is made.
 */
package app.nlu.action;

import app.nlu.BaseAction;
import app.nlu.NluDispatcher;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

/**
 * 交由小雅OS处理语义
 */
public class XiaoyaOsAction extends BaseAction {
    public ActionContext actionContext;
    @Override
    public void setContext(ActionContext context) {
        actionContext = context;
    }

    @Override
    public boolean execNlu2(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        boolean invoked = NluDispatcher.DispatcherHolder.instance.getXiaoyaOs().handleNlu(actionContext.context, nlu, response);
        if (invoked) {
            callback.onRequestEnd(this);
            callback.onState(200);
        }
        return invoked;
    }
}
