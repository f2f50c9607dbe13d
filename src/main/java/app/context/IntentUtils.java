/*
 * Starts an activity of this app from a colon-separated descriptor "class:themeId:themeName".
 * Theme extras are added only for a theme activity, and the activity starts only if the package
 * manager resolves the intent.
 */
package app.context;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntentUtils {
    public static void launchComponent(Context context, String component) {
        if (TextUtils.isEmpty(component)) {
            return;
        }
        // String.split drops trailing empty parts, so "a.B:7:" gives two parts.
        String[] split = component.split(":");
        if (split.length == 0) {
            return;
        }
        // Keys keep the original part positions, so an empty part leaves a gap: "a.B::name" stores
        // keys 0 and 2 (size 2), theme_id reads key 1 as null, and theme_name is never read.
        Map<Integer, String> params = new HashMap<>(split.length);
        for (int i = 0; i < split.length; i++) {
            String item = split[i];
            if (!TextUtils.isEmpty(item)) {
                params.put(i, item);
            }
        }
        String activity = null;
        String theme_id = null;
        String theme_name = null;
        if (params.size() >= 1) {
            activity = params.get(0);
        }
        if (params.size() >= 2) {
            theme_id = params.get(1);
        }
        if (params.size() >= 3) {
            theme_name = params.get(2);
        }
        if (TextUtils.isEmpty(activity)) {
            return;
        }
        Intent intent = new Intent();
        // The class name is resolved inside this app's package; NEW_TASK lets a non-Activity
        // context start it.
        intent.setComponent(new ComponentName(context.getPackageName(), activity));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(theme_id) && !TextUtils.isEmpty(theme_name) &&
                activity.contains("TaldaRoThemeActivity")) {
            intent.putExtra("theme_id", JsonUtils.parseLong(theme_id));
            intent.putExtra("theme_name", theme_name);
        }
        // A class that does not resolve is skipped quietly instead of letting startActivity throw
        // ActivityNotFoundException.
        List<ResolveInfo> act = context.getPackageManager().queryIntentActivities(intent, 0);
        if (act != null && !act.isEmpty()) {
            context.startActivity(intent);
        }
    }
}
