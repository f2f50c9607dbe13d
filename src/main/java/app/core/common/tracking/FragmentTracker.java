package app.core.common.tracking;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the created fragments by class name and the one resumed last, so that a network error
 * is shown on the fragment in front (NetworkErrorReporter).
 */
public class FragmentTracker {

    public interface Callback {
        void showNoNetworkError();

        void showRetryNetworkError();
    }

    public static final Map<String, WeakReference<Callback>> pages = new HashMap<>();
    public static String resumedName;
    public static WeakReference<Callback> resumed;

    public static void register(Callback page, String name) {
        pages.put(name, new WeakReference<>(page));
    }

    /**
     * Called on pause: the fragment is no longer in front.
     */
    public static void unregister(String name) {
        pages.remove(name);
        if (name.equals(resumedName)) {
            resumedName = null;
            resumed = null;
        }
    }

    public static void markResumed(String name, Callback page) {
        resumedName = name;
        resumed = new WeakReference<>(page);
    }

    public static Callback getResumed() {
        return resumed == null ? null : resumed.get();
    }
}
