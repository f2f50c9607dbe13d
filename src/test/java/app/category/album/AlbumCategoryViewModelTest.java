/*
 * Drives AlbumCategoryViewModel against a MockWebServer. Each test queues one JSON response, calls
 * loadAlbums for a category key and page, drains the main looper and reads the Resource left in
 * the albums LiveData. Setup points the wearkid.server property at the mock server, drops any
 * cached Retrofit and makes RxJava's io scheduler run inline. The request therefore finishes on
 * the test thread, and only the delivery through the main looper stays queued; tearDown undoes all
 * three settings.
 */
package app.category.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.http.ApiFactory;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A category's album pages: a page with albums is a success, an empty page ends the list as a
 * success without data (NoMoreDataException), which the list reads as "load no more".
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumCategoryViewModelTest {
    final MockWebServer server = new MockWebServer();
    AlbumCategoryViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("wearkid.server", "http://127.0.0.1:" + server.getPort());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Cleared after the property is set, so the next service is built against this test's port
        // rather than reused from an earlier test.
        ApiFactory.retrofit = null;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        viewModel = new AlbumCategoryViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        server.shutdown();
        System.clearProperty("wearkid.server");
        ApiFactory.retrofit = null;
    }

    /**
     * Each test uses a fresh view model, so a result that never arrived reads as null here.
     */
    Resource<List<AlbumInfo>> load(int page) {
        viewModel.loadAlbums("content_category_7", page);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.albums.getValue();
    }

    @Test
    public void pageOfAlbumsIsASuccessAndCountsThePages() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"total_count\":45,\"albums\":[{\"originId\":\"101\","
                + "\"name\":\"Bedtime Stories\",\"isPaid\":1,\"imgUrl\":\"http://img/101.png\"}]}"));

        Resource<List<AlbumInfo>> resource = load(1);

        assertEquals(Resource.Status.SUCCESS, resource.status);
        assertEquals(101L, resource.data.get(0).getAlbum_id());
        assertEquals("Bedtime Stories", resource.data.get(0).getTitle());
        // A total_count of 45 is expected to give 3 here, and only the trailing 7 of the category
        // key is expected to be sent as categoryId.
        assertEquals(3, viewModel.lastLoadedPosition);
        assertEquals("7", server.takeRequest().getRequestUrl().queryParameter("categoryId"));
    }

    @Test
    public void emptyPageEndsTheListWithASuccessWithoutData() {
        server.enqueue(new MockResponse().setBody("{\"total_count\":0,\"albums\":[]}"));

        Resource<List<AlbumInfo>> resource = load(1);

        assertEquals(Resource.Status.SUCCESS, resource.status);
        // The empty albums array yields no list at all, not an empty one.
        assertNull(resource.data);
    }
}
