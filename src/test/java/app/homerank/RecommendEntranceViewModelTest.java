package app.homerank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.http.ApiFactory;
import app.ranking.content.ContentPage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The response envelope (code, msg, data) as ApiFactory's converter reads it, and how
 * RecommendEntranceViewModel hands the outcome to its observers as a Resource: a closed entrance
 * is an error whose message is its code "-9", any other failure an error with no message.
 */
@RunWith(RobolectricTestRunner.class)
// the plain Application: WearApp's start tasks would write the local user and call the server first
@Config(application = android.app.Application.class)
public class RecommendEntranceViewModelTest {
    final MockWebServer server = new MockWebServer();
    RecommendEntranceViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("wearkid.server", "http://127.0.0.1:" + server.getPort());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApiFactory.retrofit = null;
        // The requests run on the test thread; their results still come back through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        viewModel = new RecommendEntranceViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        server.shutdown();
        System.clearProperty("wearkid.server");
        ApiFactory.retrofit = null;
    }

    Resource<ContentPage> load(int type) {
        viewModel.loadEntrance(type);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.entryData.getValue();
    }

    @Test
    public void openEntranceDeliversItsContentAsSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"6\":\"rank\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"title\":\"Kids Love These\","
                + "\"content_list\":[{\"title\":\"Bedtime Stories\",\"link_type\":2,\"link_value\":\"101\"}]}}"));

        Resource<ContentPage> resource = load(6);

        assertEquals(Resource.Status.SUCCESS, resource.status);
        assertEquals("Kids Love These", resource.data.title);
        assertEquals("101", resource.data.content_list.get(0).link_value);
        assertEquals("6", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("recommend_type_list"));
    }

    @Test
    public void closedEntranceReachesTheObserversAsErrorCarryingItsCode() {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"1\":\"custom\"}}"));

        Resource<ContentPage> resource = load(6);

        assertEquals(Resource.Status.ERROR, resource.status);
        assertEquals("-9", resource.message);
        assertNull(resource.data);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failureCodeInTheEnvelopeIsAnErrorWithoutMessageAndStopsTheChain() {
        server.enqueue(new MockResponse().setBody("{\"code\":50001,\"msg\":\"system busy\",\"data\":{\"6\":\"rank\"}}"));

        Resource<ContentPage> resource = load(6);

        assertEquals(Resource.Status.ERROR, resource.status);
        assertEquals("", resource.message);
        assertEquals(1, server.getRequestCount());
    }
}
