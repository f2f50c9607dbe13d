/*
 * Sends real calls through ApiFactory's client to a MockWebServer and checks what its interceptors
 * add. A GET gets the common query parameters and an HMAC signature, and a POST gets the same
 * parameters merged into its form body. Setup points wearkid.server at the mock server, drops the
 * cached Retrofit and installs a user with uid 10001 and a token; that uid must appear among the
 * parameters. The sign helper recomputes the signature in the test, so the check does not rest on
 * the app's own signing code.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.context.ContextUtils;
import app.history.data.ApiResponse;
import app.history.data.SignInResponse;
import app.history.data.UserInfoResult;
import app.playback.UserManager;
import app.remote.service.IntegralApi;
import app.remote.service.SignInApi;

import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A real call through ApiFactory's client, with every interceptor, to a server named by wearkid.server. */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("wearkid.server", "http://127.0.0.1:" + server.getPort());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApiFactory.retrofit = null;
        UserInfo user = new UserInfo();
        user.uid = "10001";
        user.token = "t0";
        UserManager.getInstance().userInfo = user;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("wearkid.server");
        ApiFactory.retrofit = null;
    }

    /** The signature as CommonUtils.hmacSha1Md5Sign makes it, over the sorted parameters but sig. */
    static String sign(Map<String, String> params) throws Exception {
        // Pairs are joined in the map's iteration order, so callers pass a TreeMap to get them
        // sorted by name. For {a=1, b=2} the text is a=1&b=2, with no & before the first pair.
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.append(pairs.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_APP_SECRET".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The HMAC is taken over the Base64 encoding of the joined text, not over the text itself.
        byte[] hmac = mac.doFinal(Base64.getEncoder().encode(pairs.toString().getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        // The MD5 of the HMAC bytes is written as two lowercase hex digits per byte, so the
        // signature is always 32 characters long.
        for (byte b : MessageDigest.getInstance("MD5").digest(hmac)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Checks the common parameters and the sig among the query parameters of url. */
    static void assertCommonParamsAndSig(HttpUrl url, String name, String value) throws Exception {
        // A TreeMap keeps the parameters sorted, as sign expects; a name that appears twice keeps
        // only its last value.
        TreeMap<String, String> params = new TreeMap<>();
        for (int i = 0; i < url.querySize(); i++) {
            params.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        assertEquals(value, params.get(name));
        assertEquals("2", params.get("client_os_type"));
        assertEquals("YOUR_APP_KEY", params.get("app_key"));
        assertEquals("child_smart_client_dcs", params.get("product_type"));
        assertEquals("UUID", params.get("device_id_type"));
        assertEquals(params.get("device_id"), params.get("deviceId"));
        assertEquals("10001", params.get("uid"));
        assertEquals(10, params.get("nonce").length());
        // The timestamp is in milliseconds and must be within a minute of the test clock.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(params.get("timestamp"))) < 60_000);
        // sig is taken out before recomputing, because the signature covers every other parameter
        // but not itself.
        String sig = params.remove("sig");
        assertEquals(sign(params), sig);
    }

    @Test
    public void getCarriesCommonParamsAndSigInTheQueryAndIsDecoded() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"result\":{\"integral\":120,\"userId\":\"10001\"}}"));

        // subscribeOn(io) runs the call off the test thread, while blockingGet waits for its
        // result.
        UserInfoResult result = ApiFactory.createService(IntegralApi.class).getUserIntegral("10001")
                .subscribeOn(Schedulers.io()).blockingGet();

        assertEquals(120, result.getResult().getIntegral());
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/miroria-smart-wear/api/integral/getUserIntegral", url.encodedPath());
        assertCommonParamsAndSig(url, "userId", "10001");
    }

    @Test
    public void formPostIsMergedWithTheCommonParamsAndSigned() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"status\":1,\"consecutiveDays\":3}}"));

        ApiResponse<SignInResponse> response = ApiFactory.createService(SignInApi.class).signIn("10001")
                .subscribeOn(Schedulers.io()).blockingGet();

        assertEquals(3, response.data.consecutiveDays);
        RecordedRequest request = server.takeRequest();
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        // A form POST carries nothing in the query; all fields, the common ones included, are in
        // the body.
        assertNull(request.getRequestUrl().query());
        // the form fields, read as a query
        assertCommonParamsAndSig(HttpUrl.parse("http://form/?" + request.getBody().readUtf8()), "user_id", "10001");
    }
}
