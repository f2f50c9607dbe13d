/*
 * Adds to BaseViewModel a static helper that logs a shortened stack trace of an error under
 * ERROR_TAG.
 */
package app.databinding;

import android.app.Application;

import app.util.CommonUtils;

public class ErrorLoggingViewModel extends BaseViewModel {
    public ErrorLoggingViewModel(Application application) {
        super(application);
    }

    public static void logError(Throwable error) {
        StackTraceElement[] traces = error.getStackTrace();
        int traceLength = traces == null ? 0 : traces.length;
        StringBuilder sb = new StringBuilder();
        sb.append(error).append("\n");
        // 只保留前3帧和最后2帧
        for (int i = 0; i < traceLength; i++) {
            // Keeps frames 0 to 2 and the last two, each prefixed with its index. With 10 frames,
            // indices 0, 1, 2, 8 and 9 appear; with 5 or fewer, every frame appears once.
            if (i < 3 || i >= traceLength - 2) {
                sb.append(i).append("\tat ").append(traces[i]).append("\n");
            }
        }
        CommonUtils.logError("ERROR_TAG", sb.toString());
    }
}
