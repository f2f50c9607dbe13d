package app.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import b.w.n;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.db.dao.UserInfoDaoImpl;
import app.playback.UserManager;
import app.util.CommonUtils;

import g.e0;
import g.f0;
import g.q;
import g.t;
import g.u;
import g.v;
import g.z;

/**
 * token过期时刷新token，然后再重试请求
 */
public class TokenInterceptor extends ResponseBodyReader {
    /**
     * Sends the request first; only responses whose body carries error_no 212 or 206 are rewritten
     * or retried. All others go back as received.
     */
    @Override
    public e0 a(u.a_2 chainArg) {
        final g.j0.f.f_2 chain = (g.j0.f.f_2) chainArg;
        final z originRequest = chain.f;
        final e0 responseOrigin = chain.a(originRequest);
        // Responses for which e() holds are returned untouched, without reading the body.
        if (responseOrigin.e()) {
            return responseOrigin;
        }

        // The body text is read only to search for the error codes. A missing or empty body ends
        // the check.
        final String strPayload = readResponseBody(responseOrigin);
        if (TextUtils.isEmpty(strPayload)) {
            return responseOrigin;
        }

        // 登录信息过期
        if (strPayload.contains("\"error_no\":212")) {
            UserManager.getInstance().logout(2);
            return buildJsonResponse(responseOrigin,
                "{"     +
                    "\"code\": " + 212 + "," +
                    "\"msg\": \"登录信息过期了\""   +
                "}");
        }


        // token过期，把信息刷新下，并重试给定的接口
        if (strPayload.contains("\"error_no\":206")) {
            // Locked on the interceptor so concurrent 206 responses refresh the token once. Later
            // threads find a newer token and only retry.
            synchronized (this) {
                // 获取当前请求使用的token，与最新的token对比
                final String currToken = extractToken(originRequest);
                final String newToken = UserManager.getInstance().getUserInfo().token;

                CommonUtils.logInfo("TokenInterceptor", "intercept: token expired");
                // Refresh only when the request still used the current token. A different token
                // means another thread already refreshed it.
                if (!TextUtils.isEmpty(newToken) && newToken.equalsIgnoreCase(currToken)) {
                    // 去刷新
                    clearInvalidToken();
                    // 使用最新的token
                    final String finalToken = UserManager.getInstance().getUserInfo().token;

                    CommonUtils.logInfo("TokenInterceptor", "refresh token: finished");
                    // The refresh left the token unchanged, so a retry would fail the same way.
                    // Report 206 to the caller instead.
                    if (finalToken.equalsIgnoreCase(currToken)) {
                        return buildJsonResponse(responseOrigin,
                            "{"     +
                                "\"code\": " + 206 + "," +
                                "\"msg\": \"token过期了\""   +
                                "}");
                    }
                    // 再次重试
                    return retryWithToken(chain, finalToken);
                }
                // The token has already moved on, so the request is retried with it directly.
                return retryWithToken(chain, newToken);
            }
        } else {
            return responseOrigin;
        }
    }

    /**
     * 构建一个状态码为200、内容为指定json的response，把错误交给业务层
     */
    public final e0 buildJsonResponse(e0 responseOrigin, String body) {
        final e0.a_2 builder = new e0.a_2(responseOrigin);
        // Status is forced to 200 so the error reaches the business layer as content, not as a
        // failed call.
        builder.c = 200;
        builder.g_4 = f0.i(
            v.c("application/json; charset=utf-8"),
            body
        );
        return builder.a();

    }

    /**
     * 提取出当前的token值
     *
     * @param request 提取access_token的请求
     * @return 当前的access_token的值，无值时，返回空字符串
     */
    public final String extractToken(z request) {
        // 判断该接口是get/post的方式
        final String method = request.b;

        // The access_token query parameter is checked before accessToken. With neither present, ""
        // is returned, never null.
        if ("GET".equalsIgnoreCase(method)) {
            final t url = request.a;
            // 获取原正使用中的token
            String currAccessToken = url.r("access_token");
            if (TextUtils.isEmpty(currAccessToken)) {
                // 兼容驼峰命名的参数
                currAccessToken = url.r("accessToken");
            }

            if (TextUtils.isEmpty(currAccessToken)) {
                return "";
            } else {
                return currAccessToken;
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            // POST请求的token在表单参数中
            if (request.d_4 instanceof q) {
                // Only form bodies are searched. The first name matching either spelling, ignoring
                // case, wins.
                final q body = (q) request.d_4;
                // 查看指定字段
                for (int i = 0, size = body.g(); i < size; ++i) {
                    final String paramName = body.f(i);

                    if ("access_token".equalsIgnoreCase(paramName)) {
                        return body.h(i);
                    } else if ("accessToken".equalsIgnoreCase(paramName)) {
                        return body.h(i);
                    }
                }
            }
            // Non-form POST bodies and other methods carry no token here, so "" is returned.
            return "";
        } else {
            return "";
        }
    }

    /**
     * 清除过期的token，并重新获取
     */
    @SuppressLint("CheckResult")
    public final void clearInvalidToken() {
        // Blank the cached token and its timestamps so later reads do not hand out the expired
        // value.
        UserInfo userInfo = UserManager.getInstance().getCachedUserInfo();
        userInfo.token = "";
        userInfo.expires = 0L;
        userInfo.tokenCreateTime = 0L;

        // 清除数据库中保存的token
        final UserInfoDaoImpl dao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
        dao.database.b();
        final b.y.a.f.f_2 statement = dao.clearTokenStatement.a();
        dao.database.c();
        final int count;
        // On a throw, g() still runs and the statement goes back through c() before rethrowing, so
        // both paths close out the same way.
        try {
            count = statement.e();
            dao.database.l();
        } catch (Throwable t) {
            dao.database.g();
            dao.clearTokenStatement.c(statement);
            throw t;
        }
        dao.database.g();
        final n clearStatement = dao.clearTokenStatement;
        // Success-path counterpart of c(statement), applied only when this is the statement's
        // cached instance.
        if (statement == clearStatement.c) {
            clearStatement.a.set(false);
        }

        CommonUtils.logInfo("UserBusiness", "makeTokenInvalid: 清除过期token", count);
        // 重新获取登录信息
        UserManager.getInstance().requestToken().k();
    }

    /**
     * Rebuilds the original request with newToken under the parameter name it already used, then
     * proceeds on the same chain.
     */
    public final e0 retryWithToken(u.a_2 chainArg, String newToken) {
        final g.j0.f.f_2 chain = (g.j0.f.f_2) chainArg;
        final z originRequest = chain.f;
        // 判断该接口是get/post的方式
        final String method = originRequest.b;

        if ("GET".equalsIgnoreCase(method)) {
            // 获取原正使用中的token
            final t url = originRequest.a;
            final t.a_2 builder = url.l();
            String currAccessToken = url.r("access_token");
            // 更新get的参数
            if (!TextUtils.isEmpty(currAccessToken)) {
                builder.f("access_token");
                builder.a("access_token", newToken);
            } else {
                currAccessToken = url.r("accessToken");
                if (!TextUtils.isEmpty(currAccessToken)) {
                    builder.f("accessToken");
                    builder.a("accessToken", newToken);
                }
            }

            CommonUtils.logInfo("TokenInterceptor", "retry GET");
            z.a_2 reqBuilder = new z.a_2(originRequest);
            reqBuilder.i(builder.b());
            // 使用最新的请求参数再次访问
            return chain.b(reqBuilder.a(), chain.b, chain.c, chain.d_4);
        } else if ("POST".equalsIgnoreCase(method)) {
            // POST请求的token在表单参数中
            if (originRequest.d_4 instanceof q) {
                final q body = (q) originRequest.d_4;
                final q.a_2 builder = new q.a_2();
                // 查看指定字段，并更新
                for (int i = 0, size = body.g(); i < size; ++i) {
                    final String paramName = body.f(i);

                    // Parameter order is kept. Token fields take newToken under the canonical
                    // spelling, so "ACCESS_TOKEN" is sent back as "access_token".
                    if ("access_token".equalsIgnoreCase(paramName)) {
                        builder.a("access_token", newToken);
                    } else if ("accessToken".equalsIgnoreCase(paramName)) {
                        builder.a("accessToken", newToken);
                    } else {
                        builder.a(paramName, body.h(i));
                    }
                }

                CommonUtils.logInfo("TokenInterceptor", "retry POST");
                z.a_2 reqBuilder = new z.a_2(originRequest);
                // The copied request keeps its other settings; only the method and the rebuilt
                // form body change.
                reqBuilder.f("POST", builder.b());

                // 再次运行
                return chain.b(reqBuilder.a(), chain.b, chain.c, chain.d_4);
            }
        }
        CommonUtils.logInfo("TokenInterceptor", "retry NULL");
        return null;
    }
}
