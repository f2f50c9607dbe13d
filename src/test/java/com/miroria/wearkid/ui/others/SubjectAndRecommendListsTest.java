/*
 * Robolectric tests that drive four list screens against a local ApiServer. Each test starts a
 * screen through its launch helper from a plain launcher activity, then builds the activity that
 * the launcher was asked to start. It lets the main looper run so the server's answers reach the
 * adapter, then checks the title, the item count and what a tap starts. setUp clears shared static
 * state and makes io work run on the calling thread; tearDown undoes both. One test puts the real
 * io scheduler back to check the view model across threads.
 */
package com.miroria.wearkid.ui.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.popular.PopularSubjectActivity;
import com.miroria.wearkid.ui.homerank.HomeRankActivity;
import com.miroria.wearkid.ui.play.PlayActivity;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.http.ApiFactory;
import app.popular.PopularSubjectViewModel;
import app.playback.UserManager;
import app.ui.recycler.EmptyStateBinder;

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

/** A subject's albums, the ranking, the recommended albums and a recommendation page, from the server. */
@RunWith(RobolectricTestRunner.class)
public class SubjectAndRecommendListsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started in each setUp and stopped in tearDown, so one test's server state
     * never reaches another.
     */
    ApiServer server;
    /** The screen the lists are started from. */
    Activity launcher;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // Statics live on across tests in the same JVM, so the database instance, the user and the
        // Retrofit client are cleared here; otherwise one test's state would carry into the next.
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        // This is cleared after the server starts, so the requests of this test go to the server
        // just started.
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A bare Activity taken through its whole start. The screens' launch helpers start their
        // intents from it, and open() reads them back from its shadow.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler swap, so test classes that run later get the real schedulers.
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity pops the intent, so each launch must come before exactly one
        // open().
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // 100 ms of main-looper time lets the posted server results reach the adapter before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Taps the item at position of the list, below the adapter's header if it has one. */
    static Intent tap(Activity activity, EmptyStateBinder list, int position) {
        // getChildAt counts laid-out children, header views included, so the header count is
        // added. With one header, position 1 is child 2.
        list.recyclerView.getChildAt(list.adapter.getHeaderLayoutCount() + position).performClick();
        // The click may post its work, so the looper is drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from the tapped activity, not from the launcher, since the next
        // screen is started there.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the title view that the list screens share, so one helper serves every test here.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.list_title)).getText().toString();
    }

    @Test
    public void subjectShowsItsAlbumsAndPlaysTheTappedOne() {
        // The title and the subject id go into the launch intent; the title is read back from the
        // screen below.
        BannerSubjectActivity.launch(launcher, "Bedtime", "s-2");
        BannerSubjectActivity activity = open(BannerSubjectActivity.class);

        assertEquals("Bedtime", title(activity));
        assertEquals(3, activity.listBinding.adapter.getData().size());

        // the tapped album is looked up by id before it plays
        Intent play = tap(activity, activity.listBinding, 1);
        // Position 1 is the second album. Its id and title come back in the play intent's
        // album_info extra.
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        AlbumInfo album = play.getParcelableExtra("album_info");
        assertEquals(102L, album.getAlbum_id());
        assertEquals("Animal Songs", album.getTitle());
    }

    @Test
    public void rankingShowsTheServersRankAndOpensTheAlbum() {
        // Starts from the launcher like the other helpers, so open() picks it up the same way.
        HomeRankActivity.start(launcher);
        HomeRankActivity activity = open(HomeRankActivity.class);

        assertEquals("Hot Now", title(activity));
        assertEquals(4, activity.listBinding.adapter.getData().size());

        // Here a tap opens the album screen rather than playing, unlike the subject and
        // recommended lists.
        Intent album = tap(activity, activity.listBinding, 1);
        assertEquals(BannerAlbumTypeActivity.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void recommendedAlbumsLeaveOutVipOnesAndPlayTheTappedOne() {
        // Started with a plain explicit intent, which open() then reads back from the launcher.
        launcher.startActivity(new Intent(launcher, PopularSubjectActivity.class));
        PopularSubjectActivity activity = open(PopularSubjectActivity.class);

        // of the six recommended albums, 106 and 103 are VIP ones
        assertEquals(4, activity.listBinding.adapter.getData().size());

        Intent play = tap(activity, activity.listBinding, 1);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // With the VIP albums left out, the second row is album 105.
        assertEquals(105L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
    }

    @Test
    public void recommendedAlbumsArriveWhenTheRequestRunsOnAnIoThread() {
        // as on a device: the request runs on a real io thread, the results come through the main looper
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The view model is built directly, so only its request and its LiveData are exercised.
        PopularSubjectViewModel model = new PopularSubjectViewModel(app);
        model.loadAlbums(1);
        Resource<List<AlbumInfo>> albums;
        // The answer arrives from another thread at an unknown time. The loop keeps idling the
        // main looper until the value is neither null nor LOADING.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            albums = model.albumsData.getValue();
        } while (albums == null || albums.status == Resource.Status.LOADING);

        assertEquals(Resource.Status.SUCCESS, albums.status);
        // Reaches the same four albums as the activity test, so the threading changes the timing
        // only, not the result.
        assertEquals(4, albums.data.size());
    }

    @Test
    public void recommendationPageShowsItsItems() {
        // The title passes through the intent and is read back from the list header.
        RecommendActivity.start(launcher, "Kids Love These", 1);
        RecommendActivity activity = open(RecommendActivity.class);

        assertEquals("Kids Love These", title(activity));
        assertEquals(3, activity.listBinding.adapter.getData().size());
    }
}
