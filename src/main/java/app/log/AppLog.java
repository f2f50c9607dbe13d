/*
 * Static wrappers around android.util.Log that write only when the priority reaches logLevel.
 */
package app.log;

import android.util.Log;

public class AppLog {
    // Integer.MAX_VALUE keeps every level switched off
    public static int logLevel = Integer.MAX_VALUE;
    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG))
            Log.d(tag, msg + "");
    }

    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR))
            Log.e(tag, msg + "");
    }

    /**
     * For example, logLevel = Log.DEBUG (3) lets both debug and error through, while Log.ERROR (6)
     * passes only error.
     */
    public static boolean isLoggable(int level) {
        return logLevel <= level;
    }
}
