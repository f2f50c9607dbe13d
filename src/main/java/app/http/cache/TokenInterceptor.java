/*
 * Sends each request once and, when the response is not successful, scans its body text for error
 * codes. Code 212 logs the user out and replaces the response with an HTTP 200 JSON body carrying
 * code 212. Code 206 compares the token the request used with the stored one, clears and
 * re-requests it when they match, then resends the request with the token swapped into the GET
 * query or POST form. Other failures are returned unchanged. The 206 work runs under this
 * interceptor's lock, so parallel expired requests are handled one at a time.
 */
package app.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;


import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.db.dao.UserInfoDaoImpl;
import app.playback.UserManager;
import app.util.CommonUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * token过期时刷新token，然后再重试请求
 */
public class TokenInterceptor extends ResponseBodyReader {
    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originRequest = chain.request();
        final Response responseOrigin = chain.proceed(originRequest);
        // Responses for which isSuccessful() holds are returned untouched, without reading the body.
        if (responseOrigin.isSuccessful()) {
            return responseOrigin;
        }

        // readResponseBody leaves the body readable, so returning responseOrigin afterwards still
        // delivers the full payload.
        final String strPayload = readResponseBody(responseOrigin);
        if (TextUtils.isEmpty(strPayload)) {
            return responseOrigin;
        }

        // 登录信息过期
        if (strPayload.contains("\"error_no\":212")) {
            // The match is on raw text, so a body written as "error_no": 212 with a space is not
            // caught; 212 is also tested before 206.
            UserManager.getInstance().logout(2);
            return buildJsonResponse(responseOrigin,
                "{"     +
                    "\"code\": " + 212 + "," +
                    "\"msg\": \"登录信息过期了\""   +
                "}");
        }


        // token过期，把信息刷新下，并重试给定的接口
        if (strPayload.contains("\"error_no\":206")) {
            synchronized (this) {
                // 获取当前请求使用的token，与最新的token对比
                final String currToken = extractToken(originRequest);
                // A stored token that differs from currToken means another request already
                // refreshed it, so this request skips the refresh and is retried with the stored
                // token.
                final String newToken = UserManager.getInstance().getUserInfo().token;

                CommonUtils.logInfo("TokenInterceptor", "intercept: token expired");
                // Matching ignores case. An empty stored token also skips the refresh, so the
                // retry then carries that empty value.
                if (!TextUtils.isEmpty(newToken) && newToken.equalsIgnoreCase(currToken)) {
                    // 去刷新
                    clearInvalidToken();
                    // 使用最新的token
                    final String finalToken = UserManager.getInstance().getUserInfo().token;

                    CommonUtils.logInfo("TokenInterceptor", "refresh token: finished");
                    // Example: the request used abc; if the stored token is still abc after
                    // clearInvalidToken, the caller gets a 200 JSON body with code 206, otherwise
                    // the request is resent with the new token.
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
                return retryWithToken(chain, newToken);
            }
        } else {
            return responseOrigin;
        }
    }

    /**
     * 构建一个状态码为200、内容为指定json的response，把错误交给业务层
     */
    public final Response buildJsonResponse(Response responseOrigin, String body) {
        // newBuilder keeps the original request, headers and protocol; only the status code and
        // body are replaced, and the new body is typed as UTF-8 JSON.
        final Response.Builder builder = responseOrigin.newBuilder();
        builder.code(200);
        builder.body(ResponseBody.create(
            MediaType.get("application/json; charset=utf-8"),
            body
        ));
        return builder.build();

    }

    /**
     * 提取出当前的token值
     *
     * @param request 提取access_token的请求
     * @return 当前的access_token的值，无值时，返回空字符串
     */
    public final String extractToken(Request request) {
        // 判断该接口是get/post的方式
        final String method = request.method();

        if ("GET".equalsIgnoreCase(method)) {
            final HttpUrl url = request.url();
            // 获取原正使用中的token
            String currAccessToken = url.queryParameter("access_token");
            // The snake_case parameter wins; the camelCase one is read only when access_token is
            // absent or empty, so ?access_token=&accessToken=t1 yields t1.
            if (TextUtils.isEmpty(currAccessToken)) {
                // 兼容驼峰命名的参数
                currAccessToken = url.queryParameter("accessToken");
            }

            if (TextUtils.isEmpty(currAccessToken)) {
                return "";
            } else {
                return currAccessToken;
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            // POST请求的token在表单参数中
            if (request.body() instanceof FormBody) {
                // Only form bodies are searched; a JSON or multipart POST yields an empty string.
                final FormBody body = (FormBody) request.body();
                // 查看指定字段
                for (int i = 0, size = body.size(); i < size; ++i) {
                    final String paramName = body.name(i);

                    if ("access_token".equalsIgnoreCase(paramName)) {
                        return body.value(i);
                    } else if ("accessToken".equalsIgnoreCase(paramName)) {
                        return body.value(i);
                    }
                }
            }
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
        UserInfo userInfo = UserManager.getInstance().getCachedUserInfo();
        userInfo.token = "";
        userInfo.expires = 0L;
        userInfo.tokenCreateTime = 0L;

        // 清除数据库中保存的token
        final UserInfoDaoImpl dao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
        dao.database.assertNotSuspendingTransaction();
        // The acquired statement must be released on both paths below so the shared statement can
        // be reused; endTransaction commits only if setTransactionSuccessful ran first.
        final SupportSQLiteStatement statement = dao.clearTokenStatement.acquire();
        dao.database.beginTransaction();
        final int count;
        try {
            count = statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } catch (Throwable t) {
            // On failure the transaction ends without being marked successful, so the update rolls
            // back before the exception is rethrown.
            dao.database.endTransaction();
            dao.clearTokenStatement.release(statement);
            throw t;
        }
        dao.database.endTransaction();
        final SharedSQLiteStatement clearStatement = dao.clearTokenStatement;
        clearStatement.release(statement);

        // count is the number of rows the update changed; the token request that follows is
        // subscribed with no callbacks.
        CommonUtils.logInfo("UserBusiness", "makeTokenInvalid: 清除过期token", count);
        // 重新获取登录信息
        UserManager.getInstance().requestToken().subscribe();
    }

    /**
     * Resends the current request once with newToken in place of the old one; the retried response
     * is returned as is, with no further error check.
     */
    public final Response retryWithToken(Chain chain, String newToken) throws IOException {
        final Request originRequest = chain.request();
        // 判断该接口是get/post的方式
        final String method = originRequest.method();

        if ("GET".equalsIgnoreCase(method)) {
            // 获取原正使用中的token
            final HttpUrl url = originRequest.url();
            final HttpUrl.Builder builder = url.newBuilder();
            // For GET, access_token is replaced if present and non-empty, otherwise accessToken;
            // with neither, the URL is resent unchanged.
            String currAccessToken = url.queryParameter("access_token");
            // 更新get的参数
            if (!TextUtils.isEmpty(currAccessToken)) {
                // Removing before adding avoids a duplicate and moves the token to the end, e.g.
                // ?access_token=old&a=1 becomes ?a=1&access_token=new.
                builder.removeAllQueryParameters("access_token");
                builder.addQueryParameter("access_token", newToken);
            } else {
                currAccessToken = url.queryParameter("accessToken");
                if (!TextUtils.isEmpty(currAccessToken)) {
                    builder.removeAllQueryParameters("accessToken");
                    builder.addQueryParameter("accessToken", newToken);
                }
            }

            CommonUtils.logInfo("TokenInterceptor", "retry GET");
            Request.Builder reqBuilder = originRequest.newBuilder();
            reqBuilder.url(builder.build());
            // 使用最新的请求参数再次访问
            return chain.proceed(reqBuilder.build());
        } else if ("POST".equalsIgnoreCase(method)) {
            // POST请求的token在表单参数中
            if (originRequest.body() instanceof FormBody) {
                final FormBody body = (FormBody) originRequest.body();
                // The form is rebuilt field by field in its original order; matched token fields
                // take the exact spelling, so a field named ACCESS_TOKEN becomes access_token.
                final FormBody.Builder builder = new FormBody.Builder();
                // 查看指定字段，并更新
                for (int i = 0, size = body.size(); i < size; ++i) {
                    final String paramName = body.name(i);

                    if ("access_token".equalsIgnoreCase(paramName)) {
                        builder.add("access_token", newToken);
                    } else if ("accessToken".equalsIgnoreCase(paramName)) {
                        builder.add("accessToken", newToken);
                    } else {
                        builder.add(paramName, body.value(i));
                    }
                }

                CommonUtils.logInfo("TokenInterceptor", "retry POST");
                Request.Builder reqBuilder = originRequest.newBuilder();
                reqBuilder.method("POST", builder.build());

                // 再次运行
                return chain.proceed(reqBuilder.build());
            }
        }
        // Reached for methods other than GET and POST and for POSTs without a form body; the
        // IOException propagates to whoever made the call.
        CommonUtils.logInfo("TokenInterceptor", "retry NULL");
        throw new IOException("token expired: request cannot be retried with a new token");
    }
}
