/*
 * Drives voice search end to end under Robolectric against a local ApiServer. speak() puts the
 * recognised text in a system property, starts ProgressActivity, and follows the started intents
 * to VoiceSearchActivity and then VoiceSearchResultActivity, building each from the captured
 * intent so its extras carry over. Search requests go out on OkHttp's own threads, so idle()
 * alternates between running the main looper and checking the HTTP dispatcher until no call is
 * left running. setUp and tearDown reset the Rx IO hook and the cached ApiFactory.retrofit around
 * a fresh server. The permission test needs no server and drives PermissionAskActivity and
 * HomeListFragment directly.
 */
package com.miroria.wearkid.ui.voice_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.permission.PermissionAskActivity;
import com.miroria.wearkid.ui.voice_search.adapter.HotSearchRankAdapter;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.ProgressActivity;
import com.ximalaya.xiaoya.XiaoyaSDK;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.http.ApiFactory;
import app.http.HttpClients;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Against the server stand-in: the spoken text (the voice SDK stand-in's setting) is searched
 * and the albums found are listed; a tap plays one, and nothing found shows the empty view. The
 * audio permission is asked for first.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    /**
     * next() reads the started intents from this application's shadow.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // the voice SDK signs in with the watch's id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "watch-1");
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        // Work subscribed on the IO scheduler runs at once on the calling thread, so Rx chains
        // finish inside the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's spoken text from reaching a later test in the
        // same JVM.
        System.clearProperty(XiaoyaSDK.ASR_TEXT_PROPERTY);
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Runs the main looper and waits for the HTTP calls that went out on OkHttp's threads. */
    static void idle(long millis) throws InterruptedException {
        // At most 200 rounds: each moves the main looper's clock by millis, stops as soon as
        // OkHttp reports no running call, and otherwise sleeps 10 ms of real time so the
        // background call can finish. With idle(2000), a round moves the clock 2 s, and the loop
        // gives up quietly after about 2 s of real sleeping rather than failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            if (HttpClients.getDefaultClient().dispatcher().runningCallsCount() == 0) {
                break;
            }
            Thread.sleep(10);
        }
        // A final idle runs whatever a response callback posted to the main looper after the last
        // round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T next(Class<T> type) {
        // Fails if nothing was started or the wrong screen was; the new activity gets the same
        // intent, so any extras pass through.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens voice search as the home screen does before the SDK is ready, then speaks. */
    VoiceSearchResultActivity speak(String text) throws InterruptedException {
        // Set before any activity opens, so the text is in place whenever the voice SDK reads it.
        System.setProperty(XiaoyaSDK.ASR_TEXT_PROPERTY, text);
        Robolectric.buildActivity(ProgressActivity.class).setup();
        // A short pass first, then one that moves the clock 2000 ms per round, so any delayed work
        // ProgressActivity posted has run before next() looks for VoiceSearchActivity.
        idle(100);
        idle(2000);
        VoiceSearchActivity search = next(VoiceSearchActivity.class);
        assertTrue(VoiceSearchActivity.isInit());
        // the hot search rank and the tips that cycle through the server's hot words
        assertEquals(3, ((HotSearchRankAdapter) search.binding.hotRankList.getAdapter()).getData().size());
        assertEquals(Arrays.asList("stories", "songs", "poems", "english", "science"), search.binding.flyInTips.texts);
        search.binding.startAsrButton.performClick();
        idle(100);
        return next(VoiceSearchResultActivity.class);
    }

    @Test
    public void aSpokenTitleListsTheAlbumsFoundAndATapPlaysOne() throws Exception {
        VoiceSearchResultActivity result = speak("Bedtime Stories");
        idle(100);
        assertEquals("Bedtime Stories", result.binding.titleText.getText().toString());
        List<AlbumInfo> albums = result.searchAdapter.getData();
        assertEquals(1, albums.size());
        assertEquals("Bedtime Stories", albums.get(0).getTitle());
        assertEquals(View.VISIBLE, result.binding.recyclerView.getVisibility());

        RecyclerView list = result.binding.recyclerView;
        // A RecyclerView has no size until it is measured and laid out, and until then
        // findViewHolderForAdapterPosition returns null; a 320 by 320 box leaves room for the
        // first row.
        list.measure(0, 0);
        list.layout(0, 0, 320, 320);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_album_pic).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The album handed to PlayActivity is the one listed, tagged with "search" as where it
        // came from.
        AlbumInfo album = play.getParcelableExtra("album_info");
        assertEquals(albums.get(0).getAlbum_id(), album.getAlbum_id());
        assertEquals("search", album.getPageSourceInfo());
        assertTrue(play.getBooleanExtra("should_load_album", false));
    }

    @Test
    public void nothingFoundShowsTheEmptyViewAndTheRecommendedAlbums() throws Exception {
        // A phrase that matches no title: the search list stays empty, its empty view shows the
        // no-result text, and the two recommended albums fill the other adapter.
        VoiceSearchResultActivity result = speak("zebra crossing");
        idle(100);
        assertEquals(0, result.searchAdapter.getData().size());
        TextView empty = (TextView) result.searchAdapter.getEmptyView().findViewById(R.id.voice_result);
        assertEquals(app.getString(R.string.xiaoyaos_not_result), empty.getText().toString());
        assertEquals(2, result.recommendAdapter.getData().size());
    }

    @Test
    public void theAudioPermissionIsAskedForAndARefusalShowsTheHomeFeedsToast() {
        PermissionAskActivity ask = Robolectric.buildActivity(PermissionAskActivity.class).setup().get();
        ask.findViewById(R.id.btn_note_exchange_confirm).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow only records the request, so the denial is delivered by hand, with request
        // code 1.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1001, shadowOf(ask).getResultCode());
        assertTrue(ask.isFinishing());
        // the home feed that opened the page hears the refusal
        new HomeListFragment().onActivityResult(1000, 1001, null);
        assertEquals(app.getString(R.string.audio_permission_denied), ShadowToast.getTextOfLatestToast());

        // With the permission already held, the confirm click finishes the page with 1002 instead.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ask = Robolectric.buildActivity(PermissionAskActivity.class).setup().get();
        ask.findViewById(R.id.btn_note_exchange_confirm).performClick();
        assertEquals(1002, shadowOf(ask).getResultCode());
        assertTrue(ask.isFinishing());
    }
}
