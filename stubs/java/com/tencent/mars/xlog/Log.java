package com.tencent.mars.xlog;

/**
 * Stand-in for the Mars xlog library's Log: each call writes to android.util.Log; there is no log
 * file, so flushing does nothing.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        String msg = format == null ? "" : (obj == null || obj.length == 0 ? format : String.format(format, obj));
        android.util.Log.e(tag, msg, tr);
    }

    public static void appenderFlush(boolean isSync) {
    }
}
