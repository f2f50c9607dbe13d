package app.http.cache;

import android.text.TextUtils;

import app.media.session.AppLogger;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RetryInterceptor extends ResponseBodyReader {

    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Retries happen only when isSuccessful() holds and the body contains "code":40000.
        if (!response.isSuccessful()) {
            return response;
        }
        String bodyString = readResponseBody(response);
        if (TextUtils.isEmpty(bodyString)) {
            return response;
        }
        // This is a plain substring match, so a variant such as "code": 40000 with a space does
        // not trigger a retry.
        if (!bodyString.contains("\"code\":40000")) {
            return response;
        }

        int retryNum = 0;
        // This makes at most maxRetries extra calls, so maxRetries 3 means up to 4 calls in all.
        // Retried bodies are checked for 40000 again.
        while (response.isSuccessful() && retryNum < maxRetries) {
            retryNum++;
            AppLogger.logValues("RetryInterceptor", "retry num", retryNum,
                    Thread.currentThread().getName());
            response.close();
            response = chain.proceed(request);
            if (!response.isSuccessful()) {
                break;
            }
            bodyString = readResponseBody(response);
            if (TextUtils.isEmpty(bodyString) || !bodyString.contains("\"code\":40000")) {
                break;
            }
        }

        return response;
    }
}
