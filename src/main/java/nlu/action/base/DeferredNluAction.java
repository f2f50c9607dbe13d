/*
 * Keeps the action context handed to attach but declines every intent, so the request task moves
 * on to the next registered action class.
 */
package nlu.action.base;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.BaseAction;
import app.nlu.action.Action;

/**
 * @description 保存操作上下文、不处理意图的操作
 */
public class DeferredNluAction extends BaseAction {

    /**
     * Null until attach runs; nothing in this class reads it afterwards.
     */
    public Action.ActionContext actionContext;

    @Override
    public void attach(Action.ActionContext actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public boolean handle(NluEntity.Nlu nlu, NluEntity.Response response, NluCallback callback) {
        return false;
    }
}
