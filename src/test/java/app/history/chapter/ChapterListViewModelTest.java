/*
 * Runs ChapterListViewModel.loadChapters against a MockWebServer and reads the Resource it leaves
 * in chaptersLiveData. Setup points wearkid.server at the server, drops the cached Retrofit, makes
 * io work run inline and installs a logged-in user whose uid the request must carry. tearDown
 * resets RxJava, stops the server and clears both the property and the user, so no later test
 * inherits them.
 */
package app.history.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.history.data.AlbumTrackStatus;
import app.http.ApiFactory;
import app.playback.UserManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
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

/**
 * The chapter list of a dynasty goes through the view model's Single chain (request, map to the
 * envelope's data, io/main scheduling) and reaches chaptersLiveData as a Resource.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterListViewModelTest {
    final MockWebServer server = new MockWebServer();
    ChapterListViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("wearkid.server", "http://127.0.0.1:" + server.getPort());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApiFactory.retrofit = null;
        // The request runs on the test thread; the result still comes back through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserInfo user = new UserInfo();
        user.uid = "4711";
        // The uid 4711 set here is expected back as the user_id query parameter, next to the
        // dynasty id.
        UserManager.getInstance().userInfo = user;
        viewModel = new ChapterListViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        server.shutdown();
        System.clearProperty("wearkid.server");
        ApiFactory.retrofit = null;
        // UserManager is a shared instance, so its user is cleared rather than left for the next
        // test.
        UserManager.getInstance().userInfo = null;
    }

    /**
     * Idling the main looper delivers the result that the inline request has already produced;
     * without it the LiveData would still be empty.
     */
    Resource<List<AlbumTrackStatus>> load(long dynastyId) {
        viewModel.loadChapters(dynastyId);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.chaptersLiveData.getValue();
    }

    @Test
    public void chaptersOfTheDynastyArriveAsTheEnvelopeData() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":["
                + "{\"album_id\":31,\"name\":\"Tang\",\"dynasty_id\":3,\"track_id\":301},"
                + "{\"album_id\":31,\"name\":\"Song\",\"dynasty_id\":3,\"track_id\":302}]}"));

        Resource<List<AlbumTrackStatus>> resource = load(3L);

        assertEquals(Resource.Status.SUCCESS, resource.status);
        assertEquals(2, resource.data.size());
        assertEquals("Song", resource.data.get(1).name);
        assertEquals(302L, resource.data.get(1).trackId);
        // The bounded wait fails the test instead of hanging if no request was made.
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("3", url.queryParameter("dynasty_id"));
        assertEquals("4711", url.queryParameter("user_id"));
    }

    @Test
    public void failedRequestIsPostedAsErrorWithoutMessage() {
        // A 500 status with no body is enough to reach the error branch.
        server.enqueue(new MockResponse().setResponseCode(500));

        Resource<List<AlbumTrackStatus>> resource = load(3L);

        assertEquals(Resource.Status.ERROR, resource.status);
        // The error carries an empty message, not null and not the HTTP status.
        assertEquals("", resource.message);
        assertNull(resource.data);
    }
}
