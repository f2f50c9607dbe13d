/*
 * Robolectric tests that drive the notes record, rule explain, medal list, ranking and other-user
 * screens against a local ApiServer, checking both the views and values read back from that
 * server. Each test first shapes server state with blocking API calls, then starts a screen from
 * the plain launcher activity, builds it with open, and lets the main looper run so responses
 * reach the views. setUp clears cached singletons (database instance, in-memory user, Retrofit)
 * and starts a new server before logging in. tearDown restores the Rx schedulers and stops the
 * server.
 */
package com.miroria.wearkid.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.medal.MedalListActivity;
import com.miroria.wearkid.ui.noteRecord.NoteRecordActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.rule.RuleExplainActivity;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.databinding2.BaseListPanelBinding;
import app.databinding2.ExpandableBaseBinding;
import app.databinding2.GroupRecyclerBaseBinding;
import app.databinding2.ProfileLayoutBinding;
import app.dialog.NoteExchangeDetailDialog;
import app.history.data.MedalGroup;
import app.history.data.RankPage;
import app.history.data.RecordListItem;
import app.http.ApiFactory;
import app.medal.ui.MedalDetailDialog;
import app.playback.UserManager;
import app.ranklist.RankListViewModel;
import app.remote.service.ExchangeApi;
import app.remote.service.IntegralApi;
import app.remote.service.SignInApi;
import app.remote.service.TrackApi;
import app.remote.service.UserApi;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Against the server stand-in: today's notes records, the exchange of notes for
 * experience, the medal list, the ranking with its likes and another user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesMedalsAndRankTest {
    /**
     * Id of the logged-in user, passed to the APIs either as a long or as its decimal string,
     * depending on the method.
     */
    static final long UID = 10001;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started anew in each setUp and stopped in tearDown; a test may set its fields, such as vip,
     * before opening a screen.
     */
    ApiServer server;
    /** The screen the others are started from, as the me tab starts them. */
    Activity launcher;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // Clearing the cached database and in-memory user keeps one test's saved state from
        // leaking into the next.
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        // Cleared so that no client cached by an earlier test is reused.
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A bare Activity only serves as the context that the start methods are called on; open
        // later reads the intents it queued.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Login comes last, after the server and the scheduler handler are in place, because it
        // makes requests.
        logIn();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Logs in as the app does when the login QR is scanned: the user of the QR poll is merged in. */
    static void logIn() {
        QrLogin.logIn();
        idle();
    }

    static void idle() {
        // Moves the main looper clock on by 1.1 seconds and runs everything due by then, so posted
        // results and short delays take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Builds the screen that the last start call asked for. */
    <T extends Activity> T open(Class<T> type) {
        // Each start call queues one intent on the launcher and this call takes the oldest off, so
        // several starts without an open in between are read in order.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent keeps its extras; setup then runs create, start and
        // resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static int notes() {
        // Reads the balance straight from the server with a blocking call, so it checks what was
        // stored rather than what a screen shows.
        return (int) ApiFactory.createService(IntegralApi.class).getUserIntegral(String.valueOf(UID))
                .blockingGet().getResult().getIntegral();
    }

    static View row(RecyclerView list, int position) {
        // Only works for rows the RecyclerView has laid out; for an unbound position the view
        // holder is null and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theNotesRecordListsTodaysEntries() {
        // Two receiving events: a sign-in, then 600 of stay time.
        ApiFactory.createService(SignInApi.class).signIn(String.valueOf(UID)).blockingGet();
        ApiFactory.createService(TrackApi.class).recordUserStayTime(UID, 600).blockingGet();
        // notes spent are no received entries
        ApiFactory.createService(ExchangeApi.class).exchangeIntegralForExp(UID).blockingGet();

        NoteRecordActivity.start(launcher);
        NoteRecordActivity activity = open(NoteRecordActivity.class);

        // The adapter's data is read directly; the assertions expect the stay-time record, made
        // second, ahead of the sign-in.
        List<RecordListItem> items = activity.listBinding.adapter.getData();
        assertEquals(2, items.size());
        assertEquals("收听时长", items.get(0).getRecord().getReceive_type());
        assertEquals("签到", items.get(1).getRecord().getReceive_type());
        // The sign-in entry is expected to carry 5 notes.
        assertEquals(5, items.get(1).getRecord().getReceive_integral());
    }

    @Test
    public void notesAreExchangedForExperienceUntilTooFewAreLeft() {
        // spend the notes down to the price of one exchange (10 of the 120)
        ExchangeApi exchange = ApiFactory.createService(ExchangeApi.class);
        // Eleven exchanges at 10 each spend 110 of the 120, leaving exactly 10.
        for (int i = 0; i < 11; i++) {
            exchange.exchangeIntegralForExp(UID).blockingGet();
        }
        RuleExplainActivity.start(launcher);
        RuleExplainActivity activity = open(RuleExplainActivity.class);
        // The screen's binding field is typed generally, so it is cast to reach the experience
        // row.
        ExpandableBaseBinding binding = (ExpandableBaseBinding) activity.binding;
        assertEquals("How to get experience", binding.hintText.getText().toString());
        // The right-hand text is the current balance, 10 after the loop.
        assertEquals("10", binding.experienceBinding.actionRight.getText().toString());
        assertEquals(app.getString(R.string.string_exchange), binding.experienceBinding.label.getText().toString());

        // With enough notes, tapping the label opens a confirm dialog instead of exchanging at
        // once.
        binding.experienceBinding.label.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof NoteExchangeDetailDialog);
        confirm.findViewById(R.id.btn_note_exchange_confirm).performClick();
        // Lets the exchange response and the refresh of the row run before they are checked.
        idle();

        assertEquals(app.getString(R.string.string_exchange_success), ShadowToast.getTextOfLatestToast());
        // 120 - 11 × 10 - 10 = 0, matching both the view and the server balance.
        assertEquals("0", binding.experienceBinding.actionRight.getText().toString());
        assertEquals(0, notes());
        // too few notes now: the button says so and a tap opens nothing
        assertEquals(app.getString(R.string.not_enough_exchange), binding.experienceBinding.label.getText().toString());
        binding.experienceBinding.label.performClick();
        // The latest dialog is still the earlier confirm, now dismissed, which shows that the tap
        // at zero notes opened no new dialog.
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void theMedalListShowsTheGroupsAndTheirMedals() {
        // one sign-in earns the first sign-in medal
        ApiFactory.createService(SignInApi.class).signIn(String.valueOf(UID)).blockingGet();

        MedalListActivity.start(launcher);
        MedalListActivity activity = open(MedalListActivity.class);

        List<MedalGroup.Medal> medals = activity.listBinding.adapter.getData();
        // The adapter is expected to hold as many items as the activity's medals field.
        assertEquals(activity.medals.size(), medals.size());
        assertEquals("Sign-in", medals.get(0).getName());
        assertTrue(medals.get(0).isHave());
        GroupRecyclerBaseBinding binding = activity.binding;
        // The count in the title, 1 here, comes from the single sign-in medal.
        assertEquals("已获得1枚勋章", binding.titleText.getText().toString());

        // Tapping the first row opens the detail dialog for its group, which is expected to list
        // two medals in a visible list.
        row(activity.listBinding.recyclerView, 0).performClick();
        MedalDetailDialog dialog = (MedalDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.medals.size());
        assertEquals(View.VISIBLE, dialog.recyclerView.getVisibility());
    }

    @Test
    public void aUserIsLikedOnceFromTheRankingAndTheirPageShowsIt() {
        // Switched on before any request, so the responses read in this test carry the VIP state
        // checked on the page further down.
        server.vip = true;
        NewRankListActivity.start(launcher);
        NewRankListActivity ranking = open(NewRankListActivity.class);
        List<RankPage.UserRank> users = ranking.listBinding.adapter.getData();
        // The server returns four ranked users, in this order.
        assertEquals(4, users.size());
        assertEquals("Xiaoyu", users.get(0).getNick_name());
        assertEquals("Mimi", users.get(1).getNick_name());

        // the like (flower) counts once; a second tap says so
        RecyclerView list = ranking.listBinding.recyclerView;
        // Row 1 is Mimi; idle lets the like response mark her item.
        row(list, 1).findViewById(R.id.likeImg).performClick();
        idle();
        // The adapter's item object is updated in place, since the same list read before the tap
        // now shows it.
        assertTrue(users.get(1).isHas_like());
        // The refusal toast appears without idling, so the second tap is turned down before any
        // response could arrive.
        row(list, 1).findViewById(R.id.likeImg).performClick();
        assertEquals(app.getString(R.string.list_already_flowered), ShadowToast.getTextOfLatestToast());
        long mimi = users.get(1).getUser_id();
        // Read back from the server: 6 after the one accepted like, so the second tap added
        // nothing.
        assertEquals(6, ApiFactory.createService(UserApi.class).getBaseInfo(mimi).blockingGet().getData().getLike_count());

        // her page: the likes, her VIP label and the like already given
        row(list, 1).findViewById(R.id.nameText).performClick();
        // The name tap starts the page from the ranking activity, so the intent is read off the
        // ranking, not the launcher.
        Intent intent = shadowOf(ranking).getNextStartedActivity();
        OthersHomePageActivity page = Robolectric.buildActivity(OthersHomePageActivity.class, intent).setup().get();
        idle();
        BaseListPanelBinding binding = (BaseListPanelBinding) page.binding;
        assertEquals("Mimi", binding.usernameText.getText().toString());
        assertEquals("6", binding.likeCountText.getText().toString());
        assertEquals(app.getColor(R.color.others_vip_text), binding.vipTextView.getCurrentTextColor());
        // The empty-medal view is expected to show, as she has no medals.
        assertEquals(View.VISIBLE, binding.emptyMedalView.getVisibility());
        // The page already knows the like was given, so its button only shows a toast, and the
        // count read back stays at 6.
        binding.likeButton.performClick();
        idle();
        assertEquals(app.getString(R.string.others_already_followed), ShadowToast.getTextOfLatestToast());
        assertEquals(6, ApiFactory.createService(UserApi.class).getBaseInfo(mimi).blockingGet().getData().getLike_count());
    }

    @Test
    public void aPageWithoutTheUsersOwnRankStillShowsTheRanking() {
        NewRankListActivity.start(launcher);
        NewRankListActivity ranking = open(NewRankListActivity.class);
        // the next page as the server sends it when it has no rank for this user
        RankPage page = ApiFactory.createService(IntegralApi.class).getExpRankList(UID, 1, 20).blockingGet().getData();
        // A real page with user_rank cleared, pushed into the view model's LiveData on the next
        // line, runs the render path for such a response without making a request.
        page.user_rank = null;
        ((RankListViewModel) ranking.viewModel).rankLiveData.setValue(Resource.success(page));

        ProfileLayoutBinding binding = (ProfileLayoutBinding) ranking.binding;
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        // only the bar with the user's own rank is hidden
        assertEquals(View.GONE, binding.rootLayout.getVisibility());
    }
}
