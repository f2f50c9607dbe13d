/*
 * Drives CategoryListActivity under Robolectric against a local ApiServer and checks what the
 * adapter, the load-more footer and the started intents show. Each test opens the list through the
 * same static launch call the category tab uses and advances the main looper so that the results
 * of the requests arrive. Static state is shared between tests (the database instance, the user,
 * the Retrofit instance and the RxJava hooks), so setUp resets it before the server starts and
 * tearDown undoes the scheduler hook.
 */
package com.miroria.wearkid.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.http.ApiFactory;
import app.playback.UserManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** A category's albums as the server computes them, page by page; its empty and offline states. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    /**
     * Used both to initialise the app helpers and to reach system services such as the
     * connectivity manager.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    /** The screen the lists are started from. */
    Activity launcher;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // The cached database and user are cleared so no earlier test's data or login carries into
        // this one.
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        // Cleared so no Retrofit instance from an earlier test is reused.
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A bare Activity whose shadow records the intent that launch starts, since Robolectric
        // does not create the started activity itself.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline hook does not leak into other test
        // classes.
        RxJavaPlugins.reset();
        // The offline test stops the server itself and nulls the field, so it is not stopped
        // twice.
        if (server != null) {
            server.stop();
        }
        ApiFactory.retrofit = null;
    }

    /** Opens the list the way the category tab does, and lets the first page and its layout come. */
    CategoryListActivity open(String categoryId) {
        CategoryListActivity.launch(launcher, "Study", categoryId, "all_cat_cat");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        // Runs what is due within 100 ms on the main looper: the first page's result and the
        // layout of its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void showsTheCategorysAlbumsPagesOnAndOpensTheTappedOne() {
        CategoryListActivity activity = open("3");

        // category 3 holds albums 103 (VIP, left out), 104 and 105
        List<AlbumInfo> albums = activity.listBinding.adapter.getData();
        assertEquals(2, albums.size());
        assertEquals("Tales of Ancient China", albums.get(0).getTitle());
        assertEquals("English ABC", albums.get(1).getTitle());
        assertEquals("Study", ((TextView) activity.findViewById(R.id.list_title)).getText().toString());

        // the end of the list asks for page 2, past the server's one page: the list ends there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // pageIndex 2 shows the second page was asked for; the data stays at 2 items because that
        // page brought nothing.
        assertEquals(LoadMoreView.STATUS_END, activity.listConfig.loadMoreView.getLoadMoreStatus());
        assertEquals(2, activity.pageIndex);
        assertEquals(2, activity.listBinding.adapter.getData().size());

        // Row 1 is the second album, English ABC, whose id is 105; the tap starts PlayActivity
        // with it.
        activity.listBinding.recyclerView.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        AlbumInfo album = play.getParcelableExtra("album_info");
        assertEquals(105L, album.getAlbum_id());
        // The source tag passed to launch travels with the album into the player's intent.
        assertEquals("all_cat_cat", album.getPageSourceInfo());
    }

    @Test
    public void aCategoryWithoutAlbumsShowsTheEmptyState() {
        // Category 9 has no albums on the server.
        CategoryListActivity activity = open("9");

        assertTrue(activity.listBinding.adapter.getData().isEmpty());
        TextView empty = activity.listBinding.adapter.getEmptyView().findViewById(R.id.empty_text);
        assertEquals(activity.getString(R.string.no_content), empty.getText().toString());
        // isShown is true only if the view and all its ancestors are visible, so the empty view is
        // really on screen.
        assertTrue(empty.isShown());
    }

    @Test
    public void withoutNetworkTheDisconnectScreenReplacesTheList() {
        server.stop();
        // Nulled so tearDown does not stop the server again.
        server = null;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        CategoryListActivity activity = open("3");

        assertEquals(NetDisconnectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The list starts the disconnect screen and finishes itself instead of showing an empty
        // list.
        assertTrue(activity.isFinishing());
    }
}
