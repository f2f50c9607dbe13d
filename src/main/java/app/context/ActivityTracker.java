package app.context;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Lifecycle callback that keeps every created, not yet destroyed activity, the most recently
 * created or resumed one, and a count of started activities.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker sInstance;

    // 存放已创建未销毁的 Activity
    public final List<Activity> activities = new LinkedList<>();

    public WeakReference<Activity> topActivityRef;

    // 存放已启动未停止的 Activity 数量
    public int startedCount = 0;

    public final b.q.o<Boolean> foregroundState = new b.q.o<>();


    public synchronized static ActivityTracker getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityTracker();
        }
        return sInstance;
    }


    public Activity getTopActivity() {
        // Returns null before any activity has been created and after the referenced activity has
        // been garbage collected.
        if (topActivityRef != null && topActivityRef.get() != null) {
            return topActivityRef.get();
        }

        return null;
    }


    public void register(Application application) {
        // Registers sInstance rather than this, so call it on the object returned by
        // getInstance(); before that call sInstance is still null.
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);

        // A new activity becomes the top one at creation, before it is resumed.
        topActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);

        // Fires every time the last live activity is destroyed, not just once per process.
        if (activities.isEmpty()) {
            for (AppStateListener listener : listeners) {
                listener.onAllActivitiesDestroyed();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;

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
        // Uses <= so any stop that leaves the count at zero or below notifies the listeners again.
        if (startedCount <= 0) {
            foregroundState.i(Boolean.TRUE);

            for (AppStateListener listener : listeners) {
                listener.onBackground();
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Iterated directly in the callbacks; adding or removing a listener from inside a callback can
     * throw ConcurrentModificationException.
     */
    public final List<AppStateListener> listeners = new ArrayList<>();

    public interface AppStateListener {
        void onAllActivitiesDestroyed();

        void onBackground();
    }
}
