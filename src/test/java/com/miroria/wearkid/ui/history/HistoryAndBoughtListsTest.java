/*
 * Drives the play-history and bought-album screens end to end against a local ApiServer, with
 * every test starting logged in and with no history or paid albums of its own. setUp clears the
 * database and user singletons, starts the server, drops the cached retrofit, and swaps the io
 * scheduler before logIn, so login and list requests finish as they are made. Tests seed data
 * through the real play-history upload or the server's paidAlbums set, start a screen from a bare
 * launcher activity, and then check the adapter's data and the PlayActivity intent that a tap
 * sends.
 */
package com.miroria.wearkid.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.play.PlayActivity;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.JsonUtils;
import app.db.dao.HistoryDaoImpl;
import app.http.ApiFactory;
import app.play.model.AlbumPlayInfo;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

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

/**
 * The logged-in user's play history and bought albums as the server keeps them, a tap
 * opening the album; an empty history shows the recommendations, an empty bought list its empty
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndBoughtListsTest {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    /** The screen the lists are started from. */
    Activity launcher;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // The database and the user are cleared so that rows and a login from an earlier test
        // don't carry over; the empty-list tests depend on this.
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A bare activity that only serves as the context the screens are started from; open()
        // reads back the intent it started.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs last, after the scheduler swap, so the login requests complete under the trampoline
        // scheduler.
        logIn();
    }

    @After
    public void tearDown() {
        // Without this reset, the trampoline io scheduler would stay in force for later test
        // classes in the same process.
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Logs in as the app does when the login QR is scanned: the user of the QR poll is merged in. */
    static void logIn() {
        QrLogin.logIn();
        // The login's results are posted to the main looper, so it is idled before the user info
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void played(long albumId, long trackId, long breakSecond) {
        // Needs logIn to have run, because it reads the token and the babyId of the logged-in
        // user; blockingGet makes the upload reach the server before a screen is opened.
        String token = UserManager.getInstance().requestToken().blockingGet();
        long babyId = JsonUtils.parseLong(UserManager.getInstance().getUserInfo().babyId);
        ApiFactory.createService(AlbumApi.class)
                .uploadPlayHistory(babyId, albumId, trackId, 0, 0, 60, breakSecond, token).blockingGet();
    }

    <T extends Activity> T open(Class<T> type) {
        // open() takes the launcher's last started intent, checks that it targets type, and builds
        // that activity from it.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advances the main looper by 100 ms so that the list results posted there are bound to
        // the adapter before the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    static Intent tap(Activity activity, RecyclerView list, int position) {
        // position is an index among the laid-out children, so it matches the adapter position
        // only while the list shows its first rows.
        list.getChildAt(position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void historyListsThePlayedAlbumsAndResumesWhereTheyStopped() {
        played(101, 1012, 30);
        // Album 101 is played first and 104 second, yet 104 ("Tales of Ancient China") comes first
        // in the list, so the latest play leads.
        played(104, 1041, 12);

        HistoryActivity.start(launcher);
        HistoryActivity activity = open(HistoryActivity.class);

        List<AlbumPlayInfo> items = activity.listBinding.adapter.getData();
        assertEquals(2, items.size());
        assertEquals("Tales of Ancient China", items.get(0).albumInfo.getTitle());
        assertEquals("Bedtime Stories", items.get(1).albumInfo.getTitle());

        // Row 1 is album 101, and its intent carries what was uploaded for it: track 1012 and
        // break second 30.
        Intent play = tap(activity, activity.listBinding.recyclerView, 1);
        assertEquals(101L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
        assertEquals(1012L, play.getLongExtra("KEY_TRACK_ID", 0));
        assertEquals(30L, play.getLongExtra("KEY_BREAK_SECOND", 0));
    }

    @Test
    public void anEmptyHistoryShowsTheRecommendationsInstead() {
        HistoryActivity.start(launcher);
        HistoryActivity activity = open(HistoryActivity.class);

        // No plays were uploaded, so the list stays empty and the recommendation block with its
        // hint title is shown in its place.
        assertTrue(activity.listBinding.adapter.getData().isEmpty());
        TextView hint = activity.findViewById(R.id.list_recommend_hint_title);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Kids Love These", hint.getText().toString());
        RecyclerView recommended = activity.findViewById(R.id.common_recommend_list);
        assertEquals(3, recommended.getAdapter().getItemCount());
    }

    @Test
    public void boughtListShowsThePaidAlbumsAndOpensTheTappedOne() {
        // The albums are added in the order 104, 106, and the list below shows 106 ("Science Why")
        // first and then 104.
        server.paidAlbums.add(104L);
        server.paidAlbums.add(106L);

        BoughtListActivity.start(launcher);
        BoughtListActivity activity = open(BoughtListActivity.class);

        List<AlbumInfo> albums = activity.listBinding.adapter.getData();
        assertEquals(2, albums.size());
        assertEquals("Science Why", albums.get(0).getTitle());
        assertEquals("Tales of Ancient China", albums.get(1).getTitle());

        Intent play = tap(activity, activity.listBinding.recyclerView, 1);
        assertEquals(104L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
    }

    @Test
    public void anEmptyBoughtListShowsTheRecommendationsInstead() {
        BoughtListActivity.start(launcher);
        BoughtListActivity activity = open(BoughtListActivity.class);

        assertTrue(activity.listBinding.adapter.getData().isEmpty());
        TextView hint = activity.findViewById(R.id.list_recommend_hint_title);
        assertEquals("Worth Buying", hint.getText().toString());
        RecyclerView recommended = activity.findViewById(R.id.common_recommend_list);
        assertEquals(2, recommended.getAdapter().getItemCount());
        // The empty view belongs to the adapter; it is shown together with the recommendations
        // rather than replacing them.
        TextView empty = activity.listBinding.adapter.getEmptyView().findViewById(R.id.empty_text);
        assertEquals(activity.getString(R.string.no_content), empty.getText().toString());
        assertTrue(empty.isShown());
    }

    @Test
    public void anAlbumTheCatalogueNoLongerHasLeavesTheOthersWithTheirOwnProgress() {
        // a record kept on the watch, of an album that is gone, comes before the server's
        HistoryInfo gone = new HistoryInfo();
        gone.uid = UserManager.getInstance().getUid();
        gone.originAlbumId = "999";
        gone.trackId = "9991";
        // The record is inserted through the dao's own insertion adapter, and the returned row id
        // is passed to markEnded to complete it.
        HistoryDaoImpl dao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
        dao.markEnded(dao.insertionAdapter.insertAndReturnId(gone), 5000, 50, 300);
        played(101, 1012, 30);

        HistoryActivity.start(launcher);
        HistoryActivity activity = open(HistoryActivity.class);

        // Only album 101 is left, and the row keeps its own track 1012 and break 30, taking
        // nothing from the record of album 999.
        assertEquals(1, activity.listBinding.adapter.getData().size());
        Intent play = tap(activity, activity.listBinding.recyclerView, 0);
        assertEquals(101L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
        assertEquals(1012L, play.getLongExtra("KEY_TRACK_ID", 0));
        assertEquals(30L, play.getLongExtra("KEY_BREAK_SECOND", 0));
    }
}
