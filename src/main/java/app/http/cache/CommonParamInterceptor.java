package app.http.cache;

import app.context.ContextUtils;
import app.media.session.AppLogger;
import app.playback.UserManager;
import app.util.CommonUtils;

import g.d0;
import g.e0;
import g.q;
import g.t;
import g.u;
import g.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonParamInterceptor implements u {

    /**
     * This map is static and shared by every instance. The constructor refills it, and each
     * intercept overwrites nonce, timestamp and uid. Keys iterate in sorted order.
     */
    public static final TreeMap<String, String> COMMON_PARAMS = new TreeMap<>();

    public CommonParamInterceptor() {
        // Several values are sent under both snake_case and camelCase names.
        COMMON_PARAMS.put("client_os_type", String.valueOf(2));
        COMMON_PARAMS.put("device_id", CommonUtils.loadOrCreateUuid());
        COMMON_PARAMS.put("app_key", "YOUR_APP_KEY");
        COMMON_PARAMS.put("version",
                String.valueOf(AppLogger.getVersionCode(ContextUtils.appContext)));
        COMMON_PARAMS.put("versionCode",
                String.valueOf(AppLogger.getVersionCode(ContextUtils.appContext)));
        COMMON_PARAMS.put("version_code",
                String.valueOf(AppLogger.getVersionCode(ContextUtils.appContext)));

        COMMON_PARAMS.put("sn", "YOUR_SN");
        COMMON_PARAMS.put("productType", "child_smart_client_dcs");

        COMMON_PARAMS.put("clientOsType", String.valueOf(2));
        COMMON_PARAMS.put("deviceId", CommonUtils.loadOrCreateUuid());
        COMMON_PARAMS.put("appKey", "YOUR_APP_KEY");
        COMMON_PARAMS.put("device_model", AppLogger.getDeviceModel());
        COMMON_PARAMS.put("product_type", "child_smart_client_dcs");
        COMMON_PARAMS.put("device_id_type", "UUID");

    }

    @Override
    public e0 a(u.a_2 chain) throws IOException {
        g.j0.f.f_2 realChain = (g.j0.f.f_2) chain;
        z request = realChain.f;
        String requestMethod = request.b;

        // Each request gets a fresh 10-character nonce and a millisecond timestamp.
        String randomNum = CommonUtils.randomAlphanumeric(10);
        COMMON_PARAMS.put("nonce", randomNum);
        COMMON_PARAMS.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (UserManager.getInstance().isLoggedIn()) {
            COMMON_PARAMS.put("uid", UserManager.getInstance().getUid());
        }

        // Only GET and POST get the common parameters. Other methods pass on unchanged.
        if ("GET".equalsIgnoreCase(requestMethod)) {
            request = addCommonParams(request);
        } else if ("POST".equalsIgnoreCase(requestMethod)) {
            z localRequest = null;
            d0 requestBody = request.d_4;
            // Only form bodies are merged and re-signed. Any other POST keeps its body and gets
            // the parameters in the URL instead.
            if (requestBody instanceof q) {
                q formBody = (q) requestBody;
                ArrayList<String> encodedNames = new ArrayList<>();
                ArrayList<String> encodedValues = new ArrayList<>();

                // Common parameters go in first, so a form field with the same name overrides
                // them.
                TreeMap<String, String> paramsMap = new TreeMap<>();
                for (Map.Entry<String, String> stringEntry : COMMON_PARAMS.entrySet()) {
                    paramsMap.put(stringEntry.getKey(), stringEntry.getValue());
                }

                for (int i = 0; i < formBody.g(); i++) {
                    paramsMap.put(formBody.f(i), formBody.h(i));
                }
                AppLogger.logRequest("CommonParamInterceptor", "POST", request.a.f(),
                        Arrays.toString(paramsMap.entrySet().toArray()));
                // sig is computed over all other parameters and added last, so it is never part of
                // its own input.
                paramsMap.put("sig", CommonUtils.hmacSha1Md5Sign("YOUR_APP_SECRET", paramsMap));

                for (Map.Entry<String, String> strEntry : paramsMap.entrySet()) {
                    String key = strEntry.getKey();
                    String value = strEntry.getValue();
                    // A null name or value fails the whole request with NullPointerException.
                    if (key == null) {
                        throw new NullPointerException("name == null");
                    }
                    if (value == null) {
                        throw new NullPointerException("value == null");
                    }
                    encodedNames.add(t.c(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    encodedValues.add(t.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                }
                z.a_2 requestBuilder = new z.a_2(request);
                //设置参数
                requestBuilder.f("POST", new q(encodedNames, encodedValues));
                requestBuilder.d("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                localRequest = requestBuilder.a();
            }
            if (localRequest != null) {
                request = localRequest;
            } else {
                request = addCommonParams(request);
            }
        }

        return realChain.b(request, realChain.b, realChain.c, realChain.d_4);
    }

    /**
     * 签名计算添加公共参数
     */
    public TreeMap<String, String> signParams(TreeMap<String, String> params) {
        // Mutates and returns the caller's map. Caller entries that share a common name are
        // overwritten. The nonce and timestamp are then renewed, uid is added when logged in, and
        // sig is computed last.
        params.putAll(COMMON_PARAMS);
        String randomNum = CommonUtils.randomAlphanumeric(10);
        params.put("nonce", randomNum);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (UserManager.getInstance().isLoggedIn()) {
            params.put("uid", UserManager.getInstance().getUid());
        }
        params.put("sig", CommonUtils.hmacSha1Md5Sign("YOUR_APP_SECRET", params));
        return params;
    }

    /**
     * Merges the common parameters and the URL query into one sorted map, signs it, and writes
     * every pair back into the URL.
     */
    public final z addCommonParams(z request) {
        z.a_2 requestBuilder = new z.a_2(request);
        t.a_2 urlBuilder = request.a.l();
        t requestUrl = request.a;

        TreeMap<String, String> paramsMap = new TreeMap<>();
        for (Map.Entry<String, String> stringEntry : COMMON_PARAMS.entrySet()) {
            paramsMap.put(stringEntry.getKey(), stringEntry.getValue());
        }

        // Query names and values are stored alternately
        List<String> queryNamesAndValues = requestUrl.g_4;
        // Pairs are half the list size. For example, ?a=1&b=2 is 4 entries, which makes 2 pairs.
        int querySize = queryNamesAndValues != null ? queryNamesAndValues.size() / 2 : 0;
        for (int i = 0; i < querySize; i++) {
            // Query values override common parameters with the same name. A repeated query name
            // keeps only its last value.
            paramsMap.put(queryNamesAndValues.get(i * 2), requestUrl.s(i));
        }
        AppLogger.logRequest("CommonParamInterceptor", "GET", request.a.f(),
                Arrays.toString(paramsMap.entrySet().toArray()));
        paramsMap.put("sig", CommonUtils.hmacSha1Md5Sign("YOUR_APP_SECRET", paramsMap));

        for (Map.Entry<String, String> strEntry : paramsMap.entrySet()) {
            urlBuilder.f(strEntry.getKey());
            urlBuilder.a(strEntry.getKey(), strEntry.getValue());
        }

        requestBuilder.i(urlBuilder.b());
        return requestBuilder.a();
    }

}
