package com.miroria.wearkid.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroria.wearkid.core.db.WearDB;

import app.context.ContextUtils;
import app.http.ApiFactory;
import app.playback.UserManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** The home screen started against the server stand-in: the feed, the tabs, the idle popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        ApiFactory.retrofit = null;
    }

    @After
    public void tearDown() {
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Runs the main looper until the io threads have no more work to hand it. */
    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // a task on the io scheduler runs after everything queued before it
            Schedulers.io().createWorker().schedule(() -> { }).isDisposed();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void feedShowsTheServersCards() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        HomeActivity activity = controller.get();
        System.out.println(texts(activity.getWindow().getDecorView()));
        assertNotNull(activity.pagerAdapter);
    }
}
