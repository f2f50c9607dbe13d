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

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.http.ApiFactory;
import app.playback.UserManager;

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
        return server;
    }

    public static void stop(ApiServer server) {
        server.stop();
        ApiFactory.retrofit = null;
        UserManager.INSTANCE = null;
    }

    /** The user 10001 of the server's data file, signed in. */
    public static void login() {
        UserInfo user = new UserInfo();
        user.uid = "10001";
        user.token = "t-10001";
        user.age = 8;
        UserManager.getInstance().userInfo = user;
    }

    public static void logout() {
        UserInfo user = new UserInfo();
        user.uid = "";
        UserManager.getInstance().userInfo = user;
    }

    /** Runs the main looper until the io threads have handed back all their work. */
    public static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // a task on the io scheduler runs after everything queued before it
            Schedulers.io().createWorker().schedule(() -> { }).isDisposed();
            Thread.yield();
        }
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
