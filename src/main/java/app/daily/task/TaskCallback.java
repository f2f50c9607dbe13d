/*
 * Marker interface; handlers cast it to DailyActivity.TaskClickListener.TaskFinishCallback before
 * they notify it.
 */
package app.daily.task;

public interface TaskCallback {
}
