/*
 * Checks that NetDisconnectActivity.start works when given the application context: the started
 * intent names the activity and carries FLAG_ACTIVITY_NEW_TASK, and the activity built from it
 * shows the network_unavailable text somewhere in its visible view tree.
 */
package com.miroria.wearkid.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroria.wearkid.R;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The no-network screen that pages open when a request finds the device offline.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDisconnectActivityTest {

    @Test
    public void startFromAnyContextOpensTheScreenWithItsText() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);

        // callers pass the application context too, which needs a new task
        NetDisconnectActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NetDisconnectActivity.class.getName(), started.getComponent().getClassName());
        // Masks out the one flag, so any other flags on the intent don't matter.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        NetDisconnectActivity activity = Robolectric.buildActivity(NetDisconnectActivity.class, started).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // On failure the message lists every visible text that was found.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.network_unavailable)));
    }

    /**
     * Walks the tree depth first from the decor view; isShown drops views hidden directly or
     * through an ancestor, and buttons count too, being TextViews.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
