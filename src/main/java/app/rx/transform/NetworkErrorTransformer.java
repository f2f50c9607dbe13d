/*
 * Reports network failures by exception type and then rethrows the same error, so downstream error
 * handling is unchanged. Other errors pass through unreported.
 */
package app.rx.transform;

import app.network.NetworkErrorReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public final class NetworkErrorTransformer implements ObservableTransformer {

    @Override
    public ObservableSource apply(Observable upstream) {
        // 按异常类型上报网络错误，再把异常继续交给下游
        Function<Throwable, Observable> resumeFunction = new Function<Throwable, Observable>() {
            @Override
            public Observable apply(Throwable throwable) throws Exception {
                // SocketTimeoutException is not a SocketException subclass, so it is listed on its
                // own. All three of these report code 1.
                if (throwable instanceof SocketTimeoutException ||
                        throwable instanceof SSLHandshakeException ||
                        throwable instanceof SocketException) {
                    NetworkErrorReporter.getInstance().report(1, "");
                } else if (throwable instanceof UnknownHostException) {
                    NetworkErrorReporter.getInstance().report(0, "");
                }
                // Resuming with the same error keeps the failure visible to subscribers.
                return Observable.error(throwable);
            }
        };
        return upstream.onErrorResumeNext(resumeFunction);
    }
}
