/*
 * Keeps the application Context set by init and answers questions about a Context: which Activity
 * it wraps, whether that Activity is still alive, and whether the screen is landscape, preferring
 * the orientation ScreenDensityUtil computed.
 */
package app.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import app.util.CommonUtils;

public class ContextUtils {
    /**
     * Must run before any SpUtils instance is created, since its constructor reads appContext.
     */
    public static void init(Context context) {
        appContext = context;
    }


    public static Context appContext;


    /**
     * 根据 context 获取 Activity 并判断其存活状态
     *
     * @param context
     * @return 如果 context 为 null，或者无法从 context 中获取 Activity，返回 false
     * 如果 Activity 已经 finishing 或者 destroyed，返回false
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }

        Activity activity = getActivity(context);
        if (activity == null) {
            return false;
        }

        return !activity.isDestroyed() && !activity.isFinishing();
    }


    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity; a wrapper chain ending
     * in a non-Activity context, or a null input, gives null.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    public static boolean isLandscape() {
        if (appContext == null) {
            return false;
        }
        // targetInfo's orientation can come from a saved override, so it may differ from the
        // system configuration used in the fallback.
        ScreenDensityUtil.ScreenInfo info = ScreenDensityUtil.targetInfo;
        if (info != null) {
            return !info.isPortrait;
        } else {
            CommonUtils.logError("ContextUtils", "ScreenDensityUtil.getScreenInfo() is null");
            return appContext.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE;
        }
    }
}
