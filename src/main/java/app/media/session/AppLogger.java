/*
 * Static helper with no instance state. Its log methods pass their arguments through join and hand
 * the text to xlog, at the debug, info, warn or error level, under many names. init must run
 * before logRes and initDebugMode, because both read appContext. The class also holds app and
 * device facts, the classes the player creates by reflection, and small precondition checks that
 * throw without a message.
 */
package app.media.session;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.mars.xlog.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app's log entry point (messages are joined with spaces and written through xlog), with the
 * app and device facts and the player class registry that the shrinker merged into it.
 */
public class AppLogger {

    // The build's channel and brand names.
    public static final String CHANNEL = "sampleChannel";
    public static final String BRAND = "ddbSamplebrand";

    /**
     * Holds the application context rather than the passed one, so keeping it in a static field
     * does not keep a screen alive. It is null until init runs.
     */
    public static Context appContext;

    // Set by MainActivity from its launch extra.
    public static boolean isRoundedScreen;
    public static boolean forcePadding;
    // The URL-encoded manufacturer, cached by the web view screen.
    public static String manufacturer;

    // The new XiaoyaOS config is not in use: the SDK runs on the OS config.
    public static boolean newConfig;
    public static boolean osMode;

    /**
     * Set only by initDebugMode and false until that runs.
     */
    public static boolean debugMode;

    // Classes that the player creates by reflection.
    public static Class loaderClass;
    public static Class listenerClass;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The messages' texts joined by spaces; null messages are left out.
     */
    public static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        // A null array, as from join((Object[]) null), gives an empty string.
        if (msg != null) {
            for (Object o : msg) {
                if (o != null) {
                    // A space goes only between two written items, so null items leave no double
                    // or trailing space; join("a", null, 3) gives "a 3".
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(o);
                }
            }
        }
        return sb.toString();
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void debug(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void logDebug(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void printDebug(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void logVerbose(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void log(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void info(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void logInfo(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void printInfo(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void trace(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void logEvent(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void logParams(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void logValues(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void logRequest(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    /**
     * Logs the text of a string resource.
     */
    public static void logRes(String tag, int resId) {
        // Needs init first; while appContext is null this throws NullPointerException.
        Log.i(tag, appContext.getString(resId));
    }

    public static void w(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void warn(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void logWarn(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void logWarning(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void error(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    public static void logError(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Debug mode is on in a debuggable build.
     */
    public static void initDebugMode() {
        // Reads the manifest's debuggable flag, so it needs init first.
        debugMode = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isNewConfig() {
        return newConfig;
    }

    public static void switchToOsMode() {
        osMode = true;
    }

    /**
     * Ignores the context and returns the fixed channel.
     */
    public static String getAppChannel(Context context) {
        return CHANNEL;
    }

    /**
     * True here, because BRAND is a constant that starts with "ddb".
     */
    public static boolean isDdbSource() {
        return BRAND.startsWith("ddb");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns null instead of throwing when the package is not found. getVersionCode and
     * getVersionName turn that into 0 and an empty string.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isRoundScreen(Context context) {
        // The launch flag wins. Otherwise the system's round-screen flag is asked only from API
        // 23, where Configuration.isScreenRound exists, so older devices report false unless the
        // flag is set.
        return isRoundedScreen || (Build.VERSION.SDK_INT >= 23
                && context.getResources().getConfiguration().isScreenRound());
    }

    /**
     * Each call replaces the stored class, so only the last one registered is kept.
     */
    public static void registerInterceptor(Class cls) {
        loaderClass = cls;
    }

    public static void registerListener(Class cls) {
        listenerClass = cls;
    }

    public static Object createRegistry(Class cls) {
        return newInstance(cls);
    }

    /**
     * Creates an instance with the no-argument constructor, or returns null when that fails.
     */
    public static Object newInstance(Class cls) {
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any Exception,
            // including one thrown by the constructor, is logged at error level and turned into
            // null, so callers must check for null.
            return cls.newInstance();
        } catch (Exception e) {
            error("AppLogger", "newInstance()", cls, e);
            return null;
        }
    }

    public static void setRxErrorHandler(Consumer<? super Throwable> handler) {
        // Sets RxJava's global error handler, replacing any earlier one for the whole process.
        RxJavaPlugins.setErrorHandler(handler);
    }

    /**
     * Returns the reference itself, so the check can sit inside an expression.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
