/*
 * Receives OkHttp log lines: each message goes to the app Logger under the tag OkHttp, and also to
 * Android Log when enabled is true.
 */
package app.http;

import android.util.Log;

import app.util.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    //是否强制打印
    public boolean enabled = false;

    @Override
    public void log(String message) {
        Logger.i("OkHttp", message);
        if (enabled) {
            Log.i("OkHttp", message);
        }
    }
}
