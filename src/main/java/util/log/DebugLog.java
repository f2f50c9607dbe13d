/*
 * Writes debug and warning logs under one fixed tag; both methods do nothing unless enabled is set
 * to true.
 */
package util.log;

import android.util.Log;

/**
 * DebugLog - 调试日志工具
 */
public class DebugLog {

    private static final String TAG = "XySchemeOS";

    /**
     * 日志开关
     */
    public static boolean enabled = false;

    /**
     * 输出调试日志
     */
    public static void debug(Object... messages) {
        if (!enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Every part is followed by a space, so ("a", 1) logs "a 1 ". A null part prints as null,
        // and calling with no arguments logs an empty string.
        for (Object m : messages) {
            sb.append(m).append(" ");
        }
        Log.d(TAG, sb.toString());
    }

    /**
     * 输出警告日志
     */
    public static void warn(String reason, String message, Throwable t) {
        if (!enabled) {
            return;
        }
        // Joins reason and message with " === " and passes the throwable so its stack trace is
        // logged.
        Log.w(TAG, reason + " === " + message, t);
    }
}
