package com.miroria.wearkid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

import app.http.ApiFactory;
import server.ApiServer;

/**
 * The program's start on this machine (the host's part): starts the server stand-in, points the app at
 * it, starts MainActivity under Robolectric with the deep link -Dstart.uri, follows the activities it
 * starts, performs the steps -Dstart.do ("tap:text or id name;back;wait:ms") and prints after each step
 * the activity on top and the texts of its visible views.
 * Run: mvn -B -q test -Dtest=Start -Dstart.uri=itingkid://wireless/player?album_id=101 -Dstart.do=tap:...
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    ActivityController<? extends Activity> resumed;
    final Map<ActivityController<?>, Object[]> requests = new HashMap<>();

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        ApiFactory.retrofit = null;
        // What the device does for the app: the player service answers its bind, and the app runs in a process
        // named after its package (the app reads /proc/<pid>/cmdline to know its main process).
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PlayerService.class),
                new ComponentName(app, PlayerService.class), service.onBind(null));
        Process named = new ProcessBuilder("bash", "-c", "exec -a " + app.getPackageName() + " cat").start();
        ShadowProcess.setPid((int) named.pid());
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String uri = System.getProperty("start.uri", "");
            if (!uri.isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            }
            intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            stack.add(Robolectric.buildActivity(MainActivity.class, intent).create());
            settle(1500);
            print("start " + uri);
            for (String step : System.getProperty("start.do", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                if (step.equals("back")) {
                    // the watch's back is a swipe from the left edge; the back key where a screen takes it
                    Activity activity = top();
                    int width = activity.getWindow().getDecorView().getWidth();
                    long now = SystemClock.uptimeMillis();
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 100, 0));
                    activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, width - 2, 100, 0));
                    if (!activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                    settle(800);
                } else if (step.startsWith("wait:")) {
                    settle(Long.parseLong(step.substring(5)));
                } else if (step.startsWith("tap:")) {
                    View view = find(top().getWindow().getDecorView(), step.substring(4));
                    if (view == null) {
                        System.out.println("no view: " + step.substring(4));
                    } else {
                        while (!view.isClickable() && view.getParent() instanceof View) {
                            view = (View) view.getParent();
                        }
                        view.performClick();
                        settle(1500);
                    }
                }
                print(step);
            }
        } finally {
            named.destroy();
            server.stop();
        }
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper for the given time (simulated and real, for the io threads), following started and
     * finished activities: only the one on top is resumed, as on a device.
     */
    void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // Robolectric hands the started intents back newest first
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            Map<Intent.FilterComparison, Integer> requestCodes = new HashMap<>();
            ShadowActivity.IntentForResult forResult;
            while ((forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                requestCodes.put(new Intent.FilterComparison(forResult.intent), forResult.requestCode);
            }
            for (Intent intent : started) {
                if (intent.getComponent() == null) {
                    System.out.println("started: " + intent);
                    continue;
                }
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("started: " + type.getSimpleName());
                ActivityController<? extends Activity> caller = stack.get(stack.size() - 1);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                Integer requestCode = requestCodes.get(new Intent.FilterComparison(intent));
                if (requestCode != null) {
                    requests.put(controller, new Object[] {caller, requestCode});
                }
                stack.add(controller.create());
            }
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    // an activity started for a result hands it to the one that asked
                    Object[] request = requests.remove(controller);
                    if (request != null) {
                        ShadowActivity finished = shadowOf(controller.get());
                        shadowOf(((ActivityController<?>) request[0]).get())
                                .callOnActivityResult((Integer) request[1], finished.getResultCode(), finished.getResultIntent());
                    }
                    if (resumed == controller) {
                        controller.pause();
                        resumed = null;
                    }
                    controller.stop().destroy();
                }
            }
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (resumed != top) {
                if (resumed != null) {
                    resumed.pause().stop();
                }
                if (top.get().getWindow().getDecorView().getParent() == null) {
                    top.start().postCreate(null).resume().visible();
                } else {
                    top.restart().resume();
                }
                resumed = top;
            }
        }
    }

    View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view.getId() != View.NO_ID && key.equals(entryName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    void print(String step) {
        Activity activity = top();
        if (activity.isFinishing()) {
            System.out.println("== " + step + " -> (closed)");
            return;
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + step + " -> " + activity.getClass().getSimpleName() + ": " + texts);
    }

    void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
