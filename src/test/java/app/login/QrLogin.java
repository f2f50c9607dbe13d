package app.login;

import app.history.data.LoginInfo;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.LoginApi;
import app.context.JsonUtils;

import server.ApiServer;

/** Test helper: logs in as the app does when the parent scans the login QR, merging in the user of the server's QR poll. */
public final class QrLogin {

    public static void logIn() {
        LoginApi login = ApiFactory.createService(LoginApi.class);
        String sid = login.createLoginQrcodeSimple("{}", "{}", "0123456789", true, "login", "watch-1")
                .blockingGet().getResult().sid;
        ApiServer.running.scan();
        String user = login.getQrcodeStatus(sid, 0).blockingGet().getData().getCmd_data().get("user_login");
        UserManager.getInstance().mergeLoginUser(JsonUtils.fromJson(LoginInfo.class, user));
    }
}
