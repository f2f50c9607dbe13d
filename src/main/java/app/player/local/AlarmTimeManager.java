/*
 * Process-wide holder of the system AlarmManager and a small map from string keys to pending
 * intents, used to cancel a scheduled alarm by its key.
 */
package app.player.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.util.ArrayMap;

import app.util.CommonUtils;

public class AlarmTimeManager {

    public static AlarmTimeManager instance = null;
    public ArrayMap<String, PendingIntent> pendingIntents = new ArrayMap<>(4);
    public AlarmManager alarmManager;

    public AlarmTimeManager(Context context) {
        this.alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner test
     * stops two threads that both saw null from each building one. Only the first caller's context
     * is used; later contexts are ignored.
     */
    public static AlarmTimeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmTimeManager.class) {
                if (instance == null) {
                    instance = new AlarmTimeManager(context);
                }
            }
        }
        return instance;
    }

    public void cancelAlarm(final String s) {
        CommonUtils.logInfo("AlarmTimeManager", "delay clear");
        PendingIntent pendingIntent = this.pendingIntents.get(s);
        // The intent is cancelled and removed only when both the manager and an entry exist; an
        // unknown key or missing manager just logs and leaves the map unchanged.
        if (this.alarmManager != null && pendingIntent != null) {
            this.alarmManager.cancel(pendingIntent);
            this.pendingIntents.remove(s);
            return;
        }
        CommonUtils.logError("AlarmTimeManager", "mAlarmManager|pendingIntent = null");
    }
}
