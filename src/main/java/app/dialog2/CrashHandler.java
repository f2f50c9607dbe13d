/*
 * Logs an uncaught exception with the process id, the failing thread, every live thread and the
 * stack traces, then passes the exception on to defaultHandler when one was stored, so the usual
 * crash handling still runs.
 */
package app.dialog2;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.util.CommonUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler instance = new CrashHandler();

    /**
     * When left null, a crash is only logged.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        CommonUtils.logError("CrashHandler", "App 崩溃: ",
                "pid=" + android.os.Process.myPid() + "; " +
                "thread=" + t + "; " +
                "\nthreadArray=" + Thread.getAllStackTraces().keySet() + "; " +
                "\n" + getStackTraceInfo(e));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private static String getStackTraceInfo(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // Walks getCause until it returns null, printing each cause's trace after the top-level
        // one.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        return sw.toString();
    }
}
