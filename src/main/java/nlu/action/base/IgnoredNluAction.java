/*
 * Drops the action context and returns false from handle, so the request task tries the next
 * action or, if none accepts, reports the intent as unhandled.
 */
package nlu.action.base;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;

/**
 * @description 可忽略的NLU（意图识别）操作
 */
public class IgnoredNluAction extends BaseAction {

    @Override
    public void attach(Action.ActionContext actionContext) {
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        //忽略意图识别操作
        return false;
    }
}
