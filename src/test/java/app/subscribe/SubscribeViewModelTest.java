package app.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.album.play.AlbumPlayViewModel;
import app.album.play.CollectSuccessConsumer;
import app.album.play.FavouriteAddMapper;
import app.album.play.FavouriteRemoveMapper;
import app.album.play.PurchaseViewModel;
import app.album.play.ResponseCodeCheckMapper;
import app.album.play.ResponseCodeMapper;
import app.album.play.SubscribeErrorConsumer;
import app.album.play.UnLikeSuccessConsumer;
import app.album.play.UnsubscribeErrorConsumer;
import app.client.main.ui.widget.lyricview.LoadLrcTask;
import app.client.main.ui.widget.lyricview.LrcLine;
import app.context.ContextUtils;
import app.history.data.CommandResponse;
import app.history.data.LoginInfo;
import app.history.data.LyricInfo;
import app.history.data.QrCodeResponse;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.remote.service.LoginApi;
import app.ui.lyric.LyricFetchFunction;
import app.ui.lyric.LyricRequestFunction;
import app.ui.lyric.LyricViewModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The play screen's like button chains (as PlayFragment.toggleLike composes them) and the
 * subscription list, against the server stand-in; the lyric of a track as LyricFragment loads and
 * LrcView parses it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeViewModelTest {
    /**
     * Started fresh in setUp and stopped in tearDown for every test.
     */
    ApiServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        // The server is up before any service is created, because the login below already calls
        // it.
        server = ApiServer.start();
        // These static holders are cleared so that nothing built by an earlier test in the same
        // process is reused here.
        ApiFactory.retrofit = null;
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        WearDB.instance = null;
        UserManager.INSTANCE = null;
        // the requests run on the test thread; their results still come through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LoginApi api = ApiFactory.createService(LoginApi.class);
        QrCodeResponse qr = api.createLoginQrcode("{}", "{}", "n0nce12345", false, "login", "", "u1").blockingGet();
        // The scan has to come after the code exists and before the poll, since the poll is where
        // the user_login entry is read.
        server.scan();
        CommandResponse status = api.getQrcodeStatus(qr.data.sid, System.currentTimeMillis()).blockingGet();
        // A local user has to exist before the login data can be merged into it.
        UserManager.getInstance().createUserIfAbsent(true);
        UserManager.getInstance().mergeLoginUser(new Gson().fromJson(status.data.cmd_data.get("user_login"), LoginInfo.class));
    }

    @After
    public void tearDown() {
        // Removes the trampoline hook so later test classes get the real io scheduler again.
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads page 1 into a fresh view model and asserts SUCCESS before returning, so a failed load
     * fails the test here and not as a null list later.
     */
    List<AlbumInfo> subscriptions() {
        SubscribeViewModel viewModel = new SubscribeViewModel(app);
        viewModel.loadAlbums(1);
        idle();
        assertEquals(Resource.Status.SUCCESS, viewModel.albums.getValue().status);
        return viewModel.albums.getValue().data;
    }

    @Test
    public void likingAnAlbumListsItInMySubscriptionsAndUnlikingRemovesIt() {
        AlbumInfo album = ApiFactory.createService(AlbumApi.class).getAlbumInfo(103).blockingGet();
        AlbumPlayViewModel playViewModel = new AlbumPlayViewModel(app);
        PurchaseViewModel repository = playViewModel.repository;
        // Sets subscribeState from the server's answer. It is false here because album 103 starts
        // out not liked.
        playViewModel.checkPurchase(album);
        idle();
        assertFalse(repository.subscribeState.getValue().data);

        // Token, then the add request, then the response code check. CollectSuccessConsumer turns
        // subscribeState true, and an error goes to SubscribeErrorConsumer.
        UserManager.getInstance().requestToken().flatMap(new FavouriteAddMapper(repository, album))
                .map(new ResponseCodeMapper(repository))
                .subscribe(new CollectSuccessConsumer(repository), new SubscribeErrorConsumer(repository));
        idle();
        assertTrue(repository.subscribeState.getValue().data);
        // Album 103 comes first because it is the only subscription; the empty list after unliking
        // shows that.
        assertEquals(103, subscriptions().get(0).getAlbum_id());

        // opening it from the list clears its new-content reminder
        SubscribeViewModel list = new SubscribeViewModel(app);
        // The result of SubscriptionQuery for album 103 lands in the list view model's
        // toggleResult.
        UserManager.getInstance().requestToken().flatMap(new SubscriptionQuery(list, 103))
                .subscribe(new ToggleSuccessConsumer(list), new ToggleErrorConsumer(list));
        idle();
        assertEquals(Resource.Status.SUCCESS, list.toggleResult.getValue().status);

        // The remove chain mirrors the add chain and uses its own code check and consumers.
        UserManager.getInstance().requestToken().flatMap(new FavouriteRemoveMapper(repository, album))
                .map(new ResponseCodeCheckMapper(repository))
                .subscribe(new UnLikeSuccessConsumer(repository), new UnsubscribeErrorConsumer(repository));
        idle();
        assertFalse(repository.subscribeState.getValue().data);
        assertTrue(subscriptions().isEmpty());
    }

    @Test
    public void theLyricOfATrackLoadsAndParsesIntoTimedLines() {
        LyricViewModel viewModel = new LyricViewModel(app);
        // Both flatMaps run on the test thread, so blockingGet returns the fetched LyricInfo for
        // album 101, track 1011.
        LyricInfo lyric = UserManager.getInstance().requestToken()
                .flatMap(new LyricRequestFunction(viewModel, "101", "1011"))
                .flatMap(new LyricFetchFunction(viewModel, "101", "1011")).blockingGet();
        // The 0 passed to parse is an offset. The assertions expect three lines, with the second
        // at time 5000.
        List<LrcLine> lines = LoadLrcTask.parse(lyric.getLyric(), 0);
        assertEquals(3, lines.size());
        assertEquals("looked down at the sea", lines.get(1).text);
        assertEquals(5000, lines.get(1).time);
    }
}
