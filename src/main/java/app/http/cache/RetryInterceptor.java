package app.http.cache;

import android.text.TextUtils;

import app.media.session.AppLogger;

import g.e0;
import g.u;
import g.z;

import java.io.IOException;

public class RetryInterceptor extends ResponseBodyReader {

    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public e0 a(u.a_2 chain) throws IOException {
        g.j0.f.f_2 realChain = (g.j0.f.f_2) chain;
        z request = realChain.f;
        e0 response = realChain.a(request);
        // Retries happen only when e() holds and the body contains "code":40000.
        if (!response.e()) {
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
        // Retried bodies are not checked for 40000 again.
        while (response.e() && retryNum < maxRetries) {
            retryNum++;
            AppLogger.logValues("RetryInterceptor", "retry num", retryNum,
                    Thread.currentThread().getName());
            response = realChain.a(request);
        }

        return response;
    }
}
