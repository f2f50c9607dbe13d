/*
 * Tracks the app's activities and pages through singleton and static state. Lifecycle callbacks
 * keep three things: a strong list of activities that were created and not yet destroyed, a weak
 * reference to the latest created or resumed activity, and a count of started activities. When the
 * count drops to zero it posts TRUE to foregroundState and tells every AppStateListener; when the
 * list empties it reports that all activities are gone. A separate static registry maps page names
 * to weakly held Callback pages and tracks the page in front, calling onPageShow on enter and
 * onPageHide on leave.
 */
package app.context;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker sInstance;

    // 存放已创建未销毁的 Activity
    public final List<Activity> activities = new LinkedList<>();

    public WeakReference<Activity> topActivityRef;

    // 存放已启动未停止的 Activity 数量
    public int startedCount = 0;

    public final androidx.lifecycle.MutableLiveData<Boolean> foregroundState = new androidx.lifecycle.MutableLiveData<>();


    /**
     * Lazily creates the one shared instance; synchronized so two threads cannot each create one.
     */
    public synchronized static ActivityTracker getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityTracker();
        }
        return sInstance;
    }


    /**
     * Returns null both when nothing has been recorded yet and when the recorded activity has been
     * garbage collected.
     */
    public Activity getTopActivity() {
        if (topActivityRef != null && topActivityRef.get() != null) {
            return topActivityRef.get();
        }

        return null;
    }


    /**
     * Registers sInstance rather than the receiver, so getInstance must have run before this is
     * called.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Held strongly until onActivityDestroyed removes it; the weak top reference is updated
        // again on resume.
        activities.add(activity);

        topActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);

        if (activities.isEmpty()) {
            // Listeners must not add or remove themselves inside these callbacks, because
            // listeners is iterated directly.
            for (AppStateListener listener : listeners) {
                listener.onAllActivitiesDestroyed();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1), B starts (2) and A stops (1), and none of these posts anything; B
        // then stops (0), which posts TRUE and calls onBackground.
        startedCount++;
        // back from the background: the state posted on stopping is reset
        if (startedCount == 1) {
            foregroundState.postValue(Boolean.FALSE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount <= 0) {
            foregroundState.postValue(Boolean.TRUE);

            for (AppStateListener listener : listeners) {
                listener.onBackground();
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Listeners are added to this list directly and called on the thread that delivers the
     * lifecycle callbacks.
     */
    public final List<AppStateListener> listeners = new ArrayList<>();

    public interface AppStateListener {
        void onAllActivitiesDestroyed();

        void onBackground();
    }

    /**
     * A page that is told when it is shown and hidden, and when a request of it failed for the
     * network.
     */
    public interface Callback {
        void onPageShow();

        void onPageHide();

        default void showNoNetworkError() {
        }

        default void showRetryNetworkError() {
        }
    }

    // Pages by name; a page's entry is replaced when a page of the same name registers again.
    public static final Map<String, WeakReference<Callback>> pages = new HashMap<>();
    // The page in front: the last one entered and not yet left.
    public static WeakReference<Callback> currentPage;

    public static void register(Callback page, String name) {
        pages.put(name, new WeakReference<>(page));
    }

    /**
     * Registers the page, makes it current and only then calls onPageShow, so getCurrentPage
     * already returns it inside onPageShow.
     */
    public static void onPageEnter(String name, Callback page) {
        register(page, name);
        currentPage = new WeakReference<>(page);
        page.onPageShow();
    }

    /**
     * Does nothing, not even onPageHide, if no page of that name is registered or it was
     * collected. The entry stays in pages after leaving, and currentPage is cleared only when it
     * is this page, so leaving a background page keeps the front one.
     */
    public static void onPageLeave(String name) {
        WeakReference<Callback> ref = pages.get(name);
        Callback page = ref == null ? null : ref.get();
        if (page != null) {
            if (currentPage != null && currentPage.get() == page) {
                currentPage = null;
            }
            page.onPageHide();
        }
    }

    public static Callback getCurrentPage() {
        return currentPage == null ? null : currentPage.get();
    }
}
