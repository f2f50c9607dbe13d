package app.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ThrottledClickListener;
import app.context.ScreenDensityUtil;
import app.http.ApiFactory;
import app.playback.UserManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** What the quiz screen tests share: the server stand-in, a signed-in user, the looper and taps. */
public final class QuizScreens {

    private QuizScreens() {
    }

    public static ApiServer start() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ScreenDensityUtil.init(RuntimeEnvironment.getApplication());
        WearDB.instance = null;
        UserManager.INSTANCE = null;
        ApiServer server = ApiServer.start();
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return server;
    }

    public static void stop(ApiServer server) {
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
        UserManager.INSTANCE = null;
    }

    /** Signs in as the app does when the login QR is scanned: the user of the QR poll is merged in. */
    public static void login() {
        QrLogin.logIn();
        settle();
    }

    public static void logout() {
        UserInfo user = new UserInfo();
        user.uid = "";
        UserManager.getInstance().userInfo = user;
    }

    /** Runs what the main looper has to do now, results of requests included. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's delayed steps (next question, closing dialogs) run, then settles. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that activity started last, as the system would. */
    public static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** Taps the row at position of a list, as a finger would. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        settle();
    }

    /**
     * Taps a view as a finger would. A throttled listener counts real time between taps, which a
     * test does not wait for, so it is told the last tap was long ago.
     */
    public static void tap(View view) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener instanceof ThrottledClickListener) {
            ((ThrottledClickListener) listener).lastClickTime = 0;
        }
        view.performClick();
        settle();
    }

    /** Taps the child view with id in the row at position of a list. */
    public static void tapChild(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    /** The texts shown by a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }
}
