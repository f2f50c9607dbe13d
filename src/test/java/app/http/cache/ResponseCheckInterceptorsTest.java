/*
 * Checks how the response-checking interceptors in ApiFactory's client react to error answers.
 * Each test queues the exact sequence of MockWebServer responses it expects to be consumed. An
 * error_no of 206 makes the client renew the token, and it repeats the call only when the renewal
 * yields a different token. An error_no of 212 logs the user out. A code of 40000 is repeated
 * until a good answer arrives or two retries are spent. Results are read through isSubscribed, and
 * failures through apiErrorCode.
 */
package app.http.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;

import app.context.ContextUtils;
import app.history.data.SubscribeStatus;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TokenInterceptor (error_no 206 and 212) and RetryInterceptor (code 40000) in ApiFactory's client. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCheckInterceptorsTest {
    final MockWebServer server = new MockWebServer();
    UserInfo user = new UserInfo();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("wearkid.server", "http://127.0.0.1:" + server.getPort());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApiFactory.retrofit = null;
        user.token = "old";
        // A token made now with 7200 seconds to live, so the call starts out with old as its
        // token.
        user.tokenCreateTime = System.currentTimeMillis() / 1000;
        user.expires = 7200;
        UserManager.getInstance().userInfo = user;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("wearkid.server");
        ApiFactory.retrofit = null;
    }

    SubscribeStatus isSubscribed() {
        // The old token is passed explicitly, and the repeated request is expected to carry the
        // renewed one instead.
        return ApiFactory.createService(AlbumApi.class).isSubscribed("old", 1, 101)
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    int apiErrorCode() {
        try {
            isSubscribed();
        } catch (RuntimeException e) {
            // blockingGet hands the failure over wrapped in a RuntimeException, so the
            // ApiException is its cause.
            return ((ApiException) e.getCause()).getErrorCode();
        }
        fail("no ApiException");
        // Never reached after fail; it is only there for the compiler.
        return 0;
    }

    HttpUrl takeUrl() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRetriedWithTheNewOne() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error_no\":206,\"error_desc\":\"token expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"new\",\"expires_in\":7200}"));
        server.enqueue(new MockResponse().setBody("{\"subscribe_status\":1}"));

        assertEquals(1, isSubscribed().subscribe_status);

        // Requests are taken in the order they were sent: the original call, the renewal, then the
        // repeat.
        assertEquals("old", takeUrl().queryParameter("access_token"));
        assertEquals("/miroria-openapi-oauth2/oauth2/secure_access_token", takeUrl().encodedPath());
        assertEquals("new", takeUrl().queryParameter("access_token"));
        assertEquals("new", UserManager.getInstance().getUserInfo().token);
    }

    @Test
    public void expiredTokenThatTheRenewalDoesNotChangeReachesTheCallerAs206() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error_no\":206}"));
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"old\",\"expires_in\":7200}"));

        assertEquals(206, apiErrorCode());
        // Only the call and the renewal were made; with an unchanged token the call is not
        // repeated.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void expiredLoginLogsTheUserOutAndReachesTheCallerAs212() throws Exception {
        user.uid = "10001";
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error_no\":212}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));

        assertEquals(212, apiErrorCode());

        // Discards the original request, so the next one taken is the logout.
        takeUrl();
        assertEquals("/miroria-login-api/api/distributed_login_info/logout", takeUrl().encodedPath());
    }

    @Test
    public void code40000IsRetriedTwice() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":40000}"));
        server.enqueue(new MockResponse().setBody("{\"code\":40000}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"subscribe_status\":1}"));

        assertEquals(1, isSubscribed().subscribe_status);
        // One first try plus two retries makes the three requests.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aGoodAnswerToTheFirstRetryIsKeptAndNotAskedAgain() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":40000}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"subscribe_status\":1}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"subscribe_status\":0}"));

        assertEquals(1, isSubscribed().subscribe_status);
        // The third queued answer, with status 0, is never requested, so the 1 from the first
        // retry is what comes back.
        assertEquals(2, server.getRequestCount());
    }
}
