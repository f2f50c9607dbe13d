/*
 * Sets each request's read and write timeouts by its URL: a URL containing the QR-code status path
 * gets 5 seconds, every other URL 20.
 */
package app.http.cache;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 按接口设置请求的读写超时
 */
public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // 查询扫码状态的接口，读写超时设置的短点
        final int timeout = request.url().toString().contains("demo-qrcode-api/api/qrcode/get_qrcode_status") ? 5 : 20;
        // 复制出一个使用新的读写超时的chain继续请求; read and write always get the same 5 or 20
        // seconds.
        final Chain timeoutChain = chain.withReadTimeout(timeout, TimeUnit.SECONDS)
                .withWriteTimeout(timeout, TimeUnit.SECONDS);
        // Only this proceed uses the new timeouts; the chain passed in keeps its own.
        return timeoutChain.proceed(request);
    }
}
