/*
 * Adds a shared set of device and app parameters to each outgoing GET or POST, together with a
 * fresh nonce, a timestamp and, when logged in, the uid. It signs the merged, key-sorted set into
 * a sig parameter. GETs and non-form POSTs receive these as query parameters through
 * addCommonParams, while form POSTs get a rebuilt form body. intercept, addCommonParams and
 * signParams lock COMMON_PARAMS while touching it, because intercept changes it on each call.
 */
package app.http.cache;

import app.context.ContextUtils;
import app.media.session.AppLogger;
import app.playback.UserManager;
import app.util.CommonUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class CommonParamInterceptor implements Interceptor {

    /**
     * This map is static and shared by every instance. The constructor refills it, and each
     * intercept overwrites nonce and timestamp and sets or clears uid. Keys iterate in sorted order.
     */
    public static final TreeMap<String, String> COMMON_PARAMS = new TreeMap<>();

    /**
     * Each new instance rewrites the shared map, so the latest construction sets what every
     * instance uses. Several values are stored under more than one key spelling.
     */
    public CommonParamInterceptor() {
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
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestMethod = request.method();
        // The lock spans the whole rewrite, so the nonce, timestamp and uid read below belong to
        // this request; Java locks are reentrant, so addCommonParams locking again does not
        // deadlock.
        synchronized (COMMON_PARAMS) {
            String randomNum = CommonUtils.randomAlphanumeric(10);
            COMMON_PARAMS.put("nonce", randomNum);
            COMMON_PARAMS.put("timestamp", String.valueOf(System.currentTimeMillis()));
            if (UserManager.getInstance().isLoggedIn()) {
                COMMON_PARAMS.put("uid", UserManager.getInstance().getUid());
            } else {
                COMMON_PARAMS.remove("uid");
            }

            // Methods other than GET and POST, such as PUT, pass through without parameters or a
            // signature.
            if ("GET".equalsIgnoreCase(requestMethod)) {
                request = addCommonParams(request);
            } else if ("POST".equalsIgnoreCase(requestMethod)) {
                Request localRequest = null;
                RequestBody requestBody = request.body();
                // Only FormBody POSTs get the parameters in the body; any other POST body leaves
                // localRequest null and falls back to query parameters.
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    FormBody.Builder formBuilder = new FormBody.Builder();

                    TreeMap<String, String> paramsMap = new TreeMap<>();
                    for (Map.Entry<String, String> stringEntry : COMMON_PARAMS.entrySet()) {
                        paramsMap.put(stringEntry.getKey(), stringEntry.getValue());
                    }

                    // Form fields are added after the common ones, so a field with the same name
                    // replaces a common value, such as the generated nonce. A repeated field keeps
                    // only its last value.
                    for (int i = 0; i < formBody.size(); i++) {
                        paramsMap.put(formBody.name(i), formBody.value(i));
                    }
                    AppLogger.logRequest("CommonParamInterceptor", "POST", request.url().encodedPath(),
                            Arrays.toString(paramsMap.entrySet().toArray()));
                    // The signature is computed over the sorted map before sig is inserted, so sig
                    // itself is not part of what is signed.
                    paramsMap.put("sig", CommonUtils.hmacSha1Md5Sign("YOUR_APP_SECRET", paramsMap));

                    for (Map.Entry<String, String> strEntry : paramsMap.entrySet()) {
                        String key = strEntry.getKey();
                        String value = strEntry.getValue();
                        if (key == null) {
                            throw new NullPointerException("name == null");
                        }
                        // A null value, such as a null uid, stops the request here with a
                        // NullPointerException before the form is built.
                        if (value == null) {
                            throw new NullPointerException("value == null");
                        }
                        formBuilder.add(key, value);
                    }
                    Request.Builder requestBuilder = request.newBuilder();
                    //设置参数
                    requestBuilder.method("POST", formBuilder.build());
                    requestBuilder.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    localRequest = requestBuilder.build();
                }
                if (localRequest != null) {
                    request = localRequest;
                } else {
                    request = addCommonParams(request);
                }
            }
        }

        return chain.proceed(request);
    }

    /**
     * 签名计算添加公共参数
     */
    public TreeMap<String, String> signParams(TreeMap<String, String> params) {
        // This copies the common parameters into the caller's map and never writes COMMON_PARAMS,
        // so it sets its own nonce and timestamp. putAll overwrites caller keys of the same name,
        // which is the reverse of the precedence in addCommonParams. params is changed in place
        // and returned.
        synchronized (COMMON_PARAMS) {
            params.putAll(COMMON_PARAMS);
        }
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
     * Builds a new request whose query holds the common parameters, the original query and sig;
     * original query values override common ones of the same name.
     */
    public final Request addCommonParams(Request request) {
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        HttpUrl requestUrl = request.url();

        TreeMap<String, String> paramsMap = new TreeMap<>();
        synchronized (COMMON_PARAMS) {
            for (Map.Entry<String, String> stringEntry : COMMON_PARAMS.entrySet()) {
                paramsMap.put(stringEntry.getKey(), stringEntry.getValue());
            }
        }

        // For example, ?a=1&b=2 makes 2 pairs.
        int querySize = requestUrl.querySize();
        // A repeated query name keeps only its last value in the map, so ?a=1&a=2 keeps a=2.
        for (int i = 0; i < querySize; i++) {
            paramsMap.put(requestUrl.queryParameterName(i), requestUrl.queryParameterValue(i));
        }
        AppLogger.logRequest("CommonParamInterceptor", "GET", request.url().encodedPath(),
                Arrays.toString(paramsMap.entrySet().toArray()));
        paramsMap.put("sig", CommonUtils.hmacSha1Md5Sign("YOUR_APP_SECRET", paramsMap));

        for (Map.Entry<String, String> strEntry : paramsMap.entrySet()) {
            // Removing a name before adding it keeps each name once in the URL, so an original a=1
            // is replaced rather than duplicated.
            urlBuilder.removeAllQueryParameters(strEntry.getKey());
            urlBuilder.addQueryParameter(strEntry.getKey(), strEntry.getValue());
        }

        requestBuilder.url(urlBuilder.build());
        return requestBuilder.build();
    }

}
