/*
 * Returns the chosen level to the activity that started CalcLevelListActivity for a result, then
 * closes the list.
 */
package app.learn.calc.viewmodel;

import android.content.Intent;

import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.ui.learn.calcuate.CalcLevelListActivity;

public final class SetLevelResultRunnable implements Runnable {

    private final CalcLevelListActivity activity;
    private final CalcLevel level;

    public SetLevelResultRunnable(CalcLevelListActivity activity, CalcLevel level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void run() {
        final Intent intent = new Intent();
        // The level is stored under the key "CalcLevel" with result code 10389. The receiving side
        // must read the same key and check the same code.
        intent.putExtra("CalcLevel", level);
        activity.setResult(10389, intent);
        activity.finish();
    }
}
