package app.http.cache;

import g.e0;
import g.o;
import g.u;
import g.z;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 按接口设置请求的读写超时
 */
public class TimeoutInterceptor implements u {
    /**
     * Every request gets a 20 second read and write timeout, or 5 seconds for the QR code status
     * poll, by rebuilding the chain with the chosen values.
     */
    @Override
    public e0 a(u.a_2 chainArg) {
        final g.j0.f.f_2 chain = (g.j0.f.f_2) chainArg;
        final z request = chain.f;
        // 查询扫码状态的接口，读写超时设置的短点
        final long timeout = request.a.i.contains("demo-qrcode-api/api/qrcode/get_qrcode_status") ? 5 : 20;
        final int readTimeout = g.j0.c_2.d("timeout", timeout, TimeUnit.SECONDS);
        final List<u> interceptors = chain.a;
        final g.j0.e.g_2 allocation = chain.b;
        final g.j0.f.c_2 codec = chain.c;
        final g.j0.e.d_2 connection = chain.d_4;
        final int index = chain.e;
        final z chainRequest = chain.f;
        final g.e_2 call = chain.g;
        final o eventListener = chain.h;
        final int connectTimeout = chain.i;
        // Built from the same call and value as readTimeout, so read and write always get the same
        // 5 or 20 seconds.
        final int writeTimeout = g.j0.c_2.d("timeout", timeout, TimeUnit.SECONDS);
        // 复制出一个使用新的读写超时的chain继续请求
        final g.j0.f.f_2 timeoutChain = new g.j0.f.f_2(interceptors, allocation, codec, connection, index,
                chainRequest, call, eventListener, connectTimeout, readTimeout, writeTimeout);
        // Proceeds on the rebuilt chain, passing its own state through unchanged.
        return timeoutChain.b(request, timeoutChain.b, timeoutChain.c, timeoutChain.d_4);
    }
}
