/*
 * Exercises the app's Retrofit services end to end against the local ApiServer, which is started
 * before each test and stopped after it, with the cached Retrofit dropped both times. A test first
 * logs in through the QR-code flow to get a uid and access token. It then calls services through
 * ApiFactory and blocks on each result. Calls on one server share its state, so within a test an
 * earlier call can change what a later one returns, as sign-in does to the integral total and
 * subscribing does to the reminder list.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import app.context.ContextUtils;
import app.history.data.AlbumPage;
import app.history.data.CommandResponse;
import app.history.data.DownloadPermission;
import app.history.data.LoginInfo;
import app.history.data.QrCodeResponse;
import app.remote.service.AlbumApi;
import app.remote.service.ConfigApi;
import app.remote.service.CustomRecommendApi;
import app.remote.service.DailyTaskApi;
import app.remote.service.ExchangeApi;
import app.remote.service.ExchangeApi2;
import app.remote.service.HistoryApi;
import app.remote.service.HomeApi;
import app.remote.service.IntegralApi;
import app.remote.service.LearnCornerApi;
import app.remote.service.LimitFreeApi;
import app.remote.service.LoginApi;
import app.remote.service.PoetryApi;
import app.remote.service.PurchaseApi;
import app.remote.service.QuickCalculateApi;
import app.remote.service.RedPointApi;
import app.remote.service.SearchApi;
import app.remote.service.SignInApi;
import app.remote.service.StandaloneAnswerApi;
import app.remote.service.TrackApi;
import app.remote.service.UserApi;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The app's Retrofit services, built by ApiFactory, against the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryServerTest {
    ApiServer server;

    @Before
    public void start() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        server = ApiServer.start();
        ApiFactory.retrofit = null;
    }

    @After
    public void stop() {
        server.stop();
        ApiFactory.retrofit = null;
    }

    static <T> T api(Class<T> service) {
        return ApiFactory.createService(service);
    }

    static <T> T get(Single<T> single) {
        return single.blockingGet();
    }

    /**
     * Takes only the first item an Observable emits and blocks until it arrives; a Single goes
     * through blockingGet instead.
     */
    static <T> T get(Observable<T> observable) {
        return observable.blockingFirst();
    }

    /** QR login: the status poll of a login code hands over the user of data.json with a token. */
    static LoginInfo login() {
        QrCodeResponse qr = get(api(LoginApi.class).createLoginQrcode("{}", "{}", "n0nce12345", false, "login", "", "u1"));
        // The scan has to fall between creating the code and polling its status; the poll is then
        // expected to list user_login among its waiting commands.
        ApiServer.running.scan();
        CommandResponse status = get(api(LoginApi.class).getQrcodeStatus(qr.data.sid, System.currentTimeMillis()));
        assertTrue(status.data.wait_cmds.contains("user_login"));
        // The user_login entry of cmd_data is parsed with Gson as a LoginInfo, which gives the uid
        // and access_token the tests use.
        return new Gson().fromJson(status.data.cmd_data.get("user_login"), LoginInfo.class);
    }

    @Test
    public void everyServiceAnswersFromTheDataFile() {
        LoginInfo user = login();
        assertEquals("10001", user.uid);
        // Some services take the uid as a long and others as the string from LoginInfo, so both
        // forms are kept.
        long uid = 10001;
        assertEquals("Bedtime Stories", get(api(AlbumApi.class).getAlbumInfo(101)).title);
        String params = "{\"appKey\":\"k\",\"deviceId\":\"d\",\"uid\":\"10001\"}";
        // The channel-list parameters go as a JSON string encrypted by CommonUtils.encryptAes.
        assertEquals("ch-home", get(api(HomeApi.class).getChannelList(CommonUtils.encryptAes(params), true)).result.list.get(0).id);
        assertEquals("welcome", get(api(ConfigApi.class).getScreenPopConfig(2, 20, user.uid)).data.name);
        assertEquals("Kids Love These", get(api(CustomRecommendApi.class).getCustomRecommendContent(1, user.uid)).data.title);
        assertEquals("sign_in", get(api(DailyTaskApi.class).getTaskList(uid, false)).data.get(0).task_type);
        assertTrue(get(api(ExchangeApi.class).checkExchangeTrackStatus(uid)).data.status);
        assertEquals("Hot words", get(api(ExchangeApi2.class).getRuleByCodeList("album_heat_rank")).data.heatRule.title);
        assertEquals("Qin", get(api(HistoryApi.class).getDynastyList(uid)).data.get(0).name);
        // Read before the sign-in below, so this total is still 120.
        assertEquals(120, get(api(IntegralApi.class).getUserIntegral(user.uid)).result.integral);
        assertEquals(5, get(api(LearnCornerApi.class).getLearnCornerConfig()).data.size());
        assertEquals(0, get(api(LimitFreeApi.class).getLimitFreeUnlockQrcode(user.uid)).result.code);
        assertEquals("Moon and Stars", get(api(PoetryApi.class).getPoetryStageList(uid)).data.get(0).name);
        assertEquals(3, get(api(QuickCalculateApi.class).getLevelList()).data.size());
        assertEquals(List.of(2L), get(api(RedPointApi.class).getRedPoint("poetry", uid)).data.poetry);
        assertEquals(103, get(api(SearchApi.class).searchAlbums(user.access_token, "poem", 1, 10, 0, 300, 300)).list.get(0).album_id);
        // sign-in adds the first day's 5 notes to the 120 of data.json
        assertEquals(1, get(api(SignInApi.class).signIn(user.uid)).data.status);
        // This read comes after signIn, so it sees the sum of 125; read before it, the base info
        // would still show 120.
        assertEquals(125, get(api(UserApi.class).getBaseInfo(uid)).data.integral);
        assertEquals("Animals", get(api(StandaloneAnswerApi.class).getThemeList()).data.get(0).name);
        assertEquals(2, get(api(TrackApi.class).recordUserStayTime(uid, 600)).data.receive_integral);
        assertFalse(get(api(PurchaseApi.class).getPurchaseStatusByAlbum("104", user.access_token, uid)).get(0).value);
    }

    @Test
    public void subscribeShowsTheAlbumInTheListAndUnsubscribeRemovesIt() {
        String token = login().access_token;
        AlbumApi albums = api(AlbumApi.class);
        get(albums.addAlbumRemind(token, 20001, 103));
        // Read after addAlbumRemind, so the list holds exactly the one album, 103.
        AlbumPage page = get(albums.getAlbumsWithRemind(token, 20001, 1, 20, 300, 300));
        assertEquals(1, page.list.size());
        assertEquals(103, page.list.get(0).album_id);
        assertEquals(1, get(albums.isSubscribed(token, 20001, 103)).subscribe_status);
        get(albums.deleteAlbumRemind(token, 20001, 103));
        // The same query after deleteAlbumRemind comes back with an empty list.
        assertTrue(get(albums.getAlbumsWithRemind(token, 20001, 1, 20, 300, 300)).list.isEmpty());
    }

    @Test
    public void purchaseStatusIsUnpaidUntilTheAlbumIsBought() {
        String token = login().access_token;
        List<DownloadPermission> status = get(api(PurchaseApi.class).getPurchaseStatusByAlbum("104", token, 10001));
        assertEquals(104, status.get(0).key);
        assertFalse(status.get(0).value);
        // Marks album 104 as bought directly in the server's paidAlbums state, without a purchase
        // call, so the repeated query turns true.
        server.paidAlbums.add(104L);
        assertTrue(get(api(PurchaseApi.class).getPurchaseStatusByAlbum("104", token, 10001)).get(0).value);
    }
}
