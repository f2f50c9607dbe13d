/*
 * Static pass-through helpers. Logging forwards the tag and varargs to AppLogger at four levels.
 * Collection, network and dp checks go to CommonUtils, and JSON lists go to JsonUtils. Preference
 * writes use apply(), and Rx streams get a new IoMainTransformer. Event tracking either sends a
 * bare id through CommonUtils or builds a TraceEvent with a type code. Several pairs are aliases
 * with the same body: isNetworkAvailable and isNetworkConnected, dp and dpToPx, and trackEvent and
 * recordEvent.
 */
package app.common.base.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.JsonUtils;
import app.media.session.AppLogger;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;
import app.util.trace.TraceEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class AppUtils {

    public static void logDebug(String tag, Object... msg) {
        AppLogger.debug(tag, msg);
    }

    public static void logInfo(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    public static void logWarning(String tag, Object... msg) {
        AppLogger.warn(tag, msg);
    }

    public static void logError(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CommonUtils.isCollectionEmpty(collection);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    /**
     * Same call as isNetworkAvailable, so the two names always give the same result.
     */
    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    public static int dp(float dp) {
        return CommonUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return CommonUtils.dpToPx(dp);
    }

    /**
     * The class comes first and then the JSON text, which is the argument order
     * JsonUtils.fromJsonList takes.
     */
    public static <T> List<T> parseJsonList(Class<T> beanClass, String json) {
        return JsonUtils.fromJsonList(beanClass, json);
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    // Click events.
    public static void trackEvent(int metaId) {
        CommonUtils.sendEvent(metaId);
    }

    /**
     * Same as trackEvent: only the id is sent, with no type or page.
     */
    public static void recordEvent(int metaId) {
        CommonUtils.sendEvent(metaId);
    }

    /**
     * A page view of the given page.
     */
    public static void recordEventWithLabel(int metaId, String page) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(metaId);
        // Type 8 goes with the page name in curPage, while recordEndEvent uses 16 and sets no
        // page.
        builder.type = 8;
        builder.curPage = page;
        builder.build().send();
    }

    /**
     * A page exit.
     */
    public static void recordEndEvent(int metaId) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(metaId);
        // No curPage is set, so this event carries only the id and type 16.
        builder.type = 16;
        builder.build().send();
    }
}
