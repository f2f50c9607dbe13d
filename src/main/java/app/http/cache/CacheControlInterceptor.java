package app.http.cache;

import android.text.TextUtils;

import app.context.ContextUtils;
import app.util.CommonUtils;

import g.e0;
import g.u;
import g.z;

import java.io.IOException;

public class CacheControlInterceptor implements u {

    @Override
    public e0 a(u.a_2 chain) throws IOException {
        g.j0.f.f_2 realChain = (g.j0.f.f_2) chain;
        z request = realChain.f;
        //设置缓存策略
        if (request.c.g() == 0) {//没有请求头,直接请求
            return realChain.b(request, realChain.b, realChain.c, realChain.d_4);
        }

        // This follows the same skip-cache rule as CacheAgeInterceptor and applies only to GET.
        if (!TextUtils.isEmpty(request.c.c("skip-cache")) && "GET".equals(request.b)) {
            return realChain.b(
                    new z.a_2(request)
                            .b(g.d_2.n)
                            .a(), realChain.b, realChain.c, realChain.d_4);
        }

        // Offline requests are rebuilt with g.d_2.o. Online ones go out as they came, apart from
        // the rebuild.
        z.a_2 strategyRequest = new z.a_2(request);
        //无网
        if (!CommonUtils.isNetworkAvailable(ContextUtils.appContext)) {
            strategyRequest.b(g.d_2.o);
        }

        e0 response = realChain.b(strategyRequest.a(), realChain.b, realChain.c, realChain.d_4);
        return response;
    }
}
