package com.miroria.wearkid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

import server.ApiServer;

/**
 * The program's start on this machine (the watch's part): starts the server stand-in and points the app at
 * it before the Application is created, starts MainActivity (or -Dstart.activity) under Robolectric with the
 * deep link -Dstart.uri, follows the activities it starts, performs the steps -Dstart.do and prints after
 * each step the activity on top with the texts shown on screen, its showing dialogs, each new toast and, once
 * the started activity closes, the result it hands back to its caller.
 * Steps, separated by ';': tap:key[#n][@x,y] (key: a text or a view id name), swipe:up|down|left|right[@id],
 * type:id=text, back, wait:ms, scan, open:deep link, js:method(arguments).
 * Run: mvn -B -q test -Dtest=Start -Dstart.uri=itingkid://wireless/player?album_id=101 -Dstart.do=tap:...
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class Start {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    ActivityController<? extends Activity> resumed;
    final Map<ActivityController<?>, Object[]> requests = new HashMap<>();
    ApiServer server;
    Application app;
    ShadowActivity.PermissionsRequest answered;
    int toasts;
    Activity started;

    @Test
    public void start() throws Exception {
        // the server is up before the Application, whose start tasks call it
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        // What the watch does for the app: the player service answers its bind, the app runs in a process
        // named after its package (the app reads /proc/<pid>/cmdline to know its main process), only the steps
        // move the clock, and it has free storage, a device id, a keyboard and a package installer.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PlayerService.class),
                new ComponentName(app, PlayerService.class), service.onBind(null));
        Process named = new ProcessBuilder("bash", "-c", "exec -a " + app.getPackageName() + " cat").start();
        ShadowProcess.setPid((int) named.pid());
        ShadowChoreographer.setPaused(true);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "watch-1");
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo("ime", "ime.Keyboard", "Keyboard", null)));
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String uri = System.getProperty("start.uri", "");
            if (!uri.isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            }
            Class<? extends Activity> type = Class.forName(System.getProperty("start.activity", MainActivity.class.getName()))
                    .asSubclass(Activity.class);
            intent.setClass(app, type);
            stack.add(Robolectric.buildActivity(type, intent).create());
            started = top();
            settle(1500);
            print("start " + uri);
            for (String step : System.getProperty("start.do", "").split(";")) {
                step = step.trim();
                if (top().isFinishing()) {
                    break; // the app's last screen closed
                }
                if (!step.isEmpty()) {
                    step(step);
                    print(step);
                }
            }
        } finally {
            named.destroy();
            server.stop();
        }
    }

    void step(String step) throws Exception {
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.equals("back")) {
            // the watch's back is a swipe from the left edge across the top window (a showing dialog's, else the
            // screen's); the back key to that window where it takes neither it nor its own swipe (a dialog that asks)
            Activity activity = top();
            List<Dialog> over = dialogs();
            Window window = windows().get(0);
            touch(window, 2, 100, window.getDecorView().getWidth() - 2, 100);
            if (!activity.isFinishing() && dialogs().size() == over.size()) {
                if (over.isEmpty()) {
                    activity.onBackPressed();
                } else {
                    over.get(0).onBackPressed();
                }
            }
            settle(800);
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(arg));
        } else if (step.equals("scan")) {
            // the parent's phone scans the QR code on screen; the app polls every 3 s
            server.scan();
            settle(4000);
        } else if (step.startsWith("open:")) {
            // another app on the watch sends MainActivity a deep link
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setClass(app, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle(1500);
        } else if (step.startsWith("type:")) {
            View field = find(arg.substring(0, arg.indexOf('=')), 1);
            if (field instanceof TextView) {
                ((TextView) field).setText(arg.substring(arg.indexOf('=') + 1));
            } else {
                System.out.println("no field: " + arg);
            }
            settle(500);
        } else if (step.startsWith("js:")) {
            js(arg);
            settle(1500);
        } else if (step.startsWith("tap:") || step.startsWith("swipe:")) {
            // a finger: at a point of the view found (its centre unless @x,y gives fractions of its size), or a
            // swipe across the screen or that view
            String key = arg;
            float fx = 0.5f;
            float fy = 0.5f;
            if (key.contains("@") && step.startsWith("tap:")) {
                String[] at = key.substring(key.lastIndexOf('@') + 1).split(",");
                fx = Float.parseFloat(at[0]);
                fy = Float.parseFloat(at[1]);
                key = key.substring(0, key.lastIndexOf('@'));
            }
            String direction = "";
            if (step.startsWith("swipe:")) {
                direction = key.contains("@") ? key.substring(0, key.indexOf('@')) : key;
                key = key.contains("@") ? key.substring(key.indexOf('@') + 1) : "";
            }
            int n = 1;
            if (key.contains("#")) {
                n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
                key = key.substring(0, key.lastIndexOf('#'));
            }
            View view = key.isEmpty() ? windows().get(0).getDecorView() : find(key, n);
            if (view == null) {
                System.out.println("no view: " + arg);
                return;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() * fx;
            float y = at[1] + view.getHeight() * fy;
            float dx = view.getWidth() * 0.3f * (direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0);
            float dy = view.getHeight() * 0.3f * (direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0);
            for (Window window : windows()) {
                if (window.getDecorView() == view.getRootView()) {
                    touch(window, x - dx, y - dy, x + dx, y + dy);
                }
            }
            settle(1500);
        }
    }

    /** A finger's touch through the window: down at one point, ten moves, up at the other. */
    static void touch(Window window, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        window.getCallback().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            window.getCallback().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        window.getCallback().dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The page's script calls the web page's bridge, as window.jsBridge.method(...) would (the WebView runs no script). */
    void js(String call) throws Exception {
        String name = call.substring(0, call.indexOf('('));
        String inside = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
        String[] args = inside.isEmpty() ? new String[0] : inside.split(",");
        for (View view : shown(top().getWindow().getDecorView(), false)) {
            if (!(view instanceof WebView)) {
                continue;
            }
            for (String bridge : new String[] {"jsBridge", "native"}) {
                Object target = shadowOf((WebView) view).getJavascriptInterface(bridge);
                for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                        Object[] values = new Object[args.length];
                        for (int i = 0; i < args.length; i++) {
                            String value = args[i].trim().replaceAll("^['\"]|['\"]$", "");
                            values[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(value) : value;
                        }
                        method.setAccessible(true);
                        method.invoke(target, values);
                        return;
                    }
                }
            }
        }
        System.out.println("no bridge method: " + call);
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper for the given time, each step of the simulated clock taking the same real time (the
     * io threads and the app's wall-clock reads run alongside), following started and finished activities: only
     * the one on top is resumed, as on a device, and one that starts another in its create stays hidden.
     */
    void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // the screen draws its frame, which moves what scrolls (a pager's page, a fling)
            for (Window window : windows()) {
                View decor = window.getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
            for (List<Intent> started = started(); !started.isEmpty(); started = started()) {
                Map<Intent.FilterComparison, Integer> requestCodes = new HashMap<>();
                ShadowActivity.IntentForResult forResult;
                while ((forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    requestCodes.put(new Intent.FilterComparison(forResult.intent), forResult.requestCode);
                }
                for (Intent intent : started) {
                    if (intent.getComponent() == null) {
                        System.out.println("started: " + intent);
                        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
                            // the user allows installs from this app and comes back
                            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
                        }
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
            }
            // the user allows what a permission request asks
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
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

    /** The intents started since the last call, oldest first (Robolectric hands them back newest first). */
    List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        return started;
    }

    /** The showing dialogs of the top activity (or of no activity), newest first, once each (Robolectric lists a dialog again each time it is shown). */
    List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && (context == top() || !(context instanceof Activity))
                    && !dialogs.contains(dialog)) {
                dialogs.add(0, dialog);
            }
        }
        return dialogs;
    }

    /** The windows on screen, the top one first: the showing dialogs', then the top activity's. */
    List<Window> windows() {
        List<Window> windows = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            windows.add(dialog.getWindow());
        }
        windows.add(top().getWindow());
        return windows;
    }

    /** The n-th view shown on screen, dialogs first, whose text or id name is the key. */
    View find(String key, int n) {
        for (Window window : windows()) {
            for (View view : shown(window.getDecorView(), true)) {
                if ((view instanceof TextView && key.contentEquals(((TextView) view).getText())
                        || view.getId() != View.NO_ID && key.equals(entryName(view))) && --n == 0) {
                    return view;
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

    /**
     * The views shown on screen: visible, and not clipped away by the window or a parent (a pager's other pages);
     * a toast floats over the screen in no window of the app's, so onScreen is false for it.
     */
    static List<View> shown(View view, boolean onScreen) {
        List<View> shown = new ArrayList<>();
        if (view != null && view.getVisibility() == View.VISIBLE && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            shown.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown.addAll(shown(((ViewGroup) view).getChildAt(i), onScreen));
            }
        }
        return shown;
    }

    static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    void print(String step) {
        Activity activity = top();
        if (activity.isFinishing()) {
            System.out.println("== " + step + " -> (closed)");
        } else {
            System.out.println("== " + step + " -> " + activity.getClass().getSimpleName() + ": "
                    + texts(shown(activity.getWindow().getDecorView(), true)));
            for (Dialog dialog : dialogs()) {
                System.out.println("   dialog " + dialog.getClass().getSimpleName() + ": " + texts(shown(dialog.getWindow().getDecorView(), true)));
            }
        }
        // the result the started screen hands back to its caller (the voice assistant) once it closes
        if (started != null && started.isFinishing()) {
            ShadowActivity closed = shadowOf(started);
            if (closed.getResultCode() != Activity.RESULT_CANCELED || closed.getResultIntent() != null) {
                System.out.println("   result " + closed.getResultCode() + ": "
                        + (closed.getResultIntent() == null ? null : closed.getResultIntent().getExtras()));
            }
            started = null;
        }
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("   toast: " + String.join(" ", texts(shown(shownToasts.get(toasts).getView(), false))));
        }
    }
}
