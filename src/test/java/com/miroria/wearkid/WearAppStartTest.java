/*
 * Boots WearApp under Robolectric against a local MockWebServer and checks its start. StartedApp
 * queues two canned responses, points the app at the server through a system property, and makes
 * io work run on the calling thread. Only then does it let WearApp's own onCreate run. The test
 * reads the dispatcher's task list for its order and takes the boot config request. It then checks
 * that nothing more is requested until the main looper idles, and only after idling expects the
 * parsed config, a device id and the device activation request.
 */
package com.miroria.wearkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.PlatformInitTask;
import app.init.tasks.ConfigInitTask;
import app.init.tasks.CryptoInitTask;
import app.init.tasks.DebugInitTask;
import app.init.tasks.HttpProxyInitTask;
import app.init.tasks.LoginInitTask;
import app.init.tasks.PrefetchInitTask;
import app.init.tasks.StatisticsConfigTask;
import app.config.ConfigureUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.task.Task;
import app.task.TaskDispatcher;
import app.util.CommonUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Application's start: its startup tasks in their order, WearApp's platform task first, and
 * the device and Umeng tasks only once the main thread is idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WearAppStartTest.StartedApp.class)
public class WearAppStartTest {
    /**
     * Static because Robolectric builds StartedApp before any test instance exists, so the
     * Application and the test share this one server; tearDown shuts it down.
     */
    static final MockWebServer server = new MockWebServer();

    /** WearApp with the boot config server ready before it starts, as the Application is made before the test. */
    public static class StartedApp extends WearApp {
        @Override
        public void onCreate() {
            try {
                server.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Served in queue order. The first body answers the boot config request with two stay
            // durations, 300 and 900, and one operate_player entry. The test expects the second
            // body to answer the device activation request.
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"fixed_report_user_stay_duration\":[300,900],"
                    + "\"operate_player\":[{\"album_type\":1,\"member_event_type\":2,\"member_event_value\":\"http://vip\"}]}}"));
            server.enqueue(new MockResponse().setBody("{\"code\":0}"));
            // Set before super.onCreate because its start tasks already send the boot config
            // request to this address.
            System.setProperty("wearkid.server", "http://127.0.0.1:" + server.getPort());
            // Cleared so a Retrofit instance cached earlier does not keep an older base URL.
            ApiFactory.retrofit = null;
            // With the trampoline, io work runs synchronously on whichever thread schedules it, so
            // start-time requests finish in order.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            super.onCreate();
        }
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Undoes the scheduler override and the server property so later test classes start from
        // the defaults.
        RxJavaPlugins.reset();
        System.clearProperty("wearkid.server");
        ApiFactory.retrofit = null;
        server.shutdown();
    }

    @Test
    public void startRunsTheTasksInOrderAndTheDeviceTasksWhenIdle() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WearApp);
        List<Class<?>> order = new ArrayList<>();
        // The dispatcher singleton keeps the tasks WearApp added during onCreate; their classes
        // are compared in list order.
        for (Task task : TaskDispatcher.getInstance().tasks) {
            order.add(task.getClass());
        }
        assertEquals(Arrays.asList(PlatformInitTask.class, PrefetchInitTask.class, LoginInitTask.class,
                CryptoInitTask.class, DebugInitTask.class, HttpProxyInitTask.class, StatisticsConfigTask.class,
                ConfigInitTask.class), order);
        // the login task made the local user, the config task loaded the boot config
        assertNotNull(UserManager.getInstance().getCachedUserInfo());
        // Waits up to five seconds for the first request, the boot config fetch answered with the
        // first queued body.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("config/get_app_boot_config/2"));
        // the device tasks wait for the idle main thread
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        // Runs the main looper's pending work, which includes the deferred device tasks; their
        // request then consumes the second queued response.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ConfigureUtils.getPlayVipData().size());
        // Index 1 of the parsed stay durations is the second array entry, 900.
        assertEquals(900L, ConfigureUtils.rewardDurations.get(1));
        assertNotNull(CommonUtils.deviceId);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("reporting/device_activate"));
    }
}
