package app.nlu.action;

import app.nlu.XiaoyaOs;

/**
 * Login step of the skills: XiaoyaOs.requestLogin reports through a LoginAction.Callback.
 */
public class LoginAction {
    public interface Callback extends XiaoyaOs.XiaoyaOsCallback {
    }
}
