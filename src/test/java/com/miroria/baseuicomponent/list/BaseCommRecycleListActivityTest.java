/*
 * Opens the image list screen by its real start path under Robolectric and checks what the list
 * base sets up: the parsed items in the adapter, that adapter and a linear layout manager on the
 * recycler view, and whether the list or the empty view shows. setUp runs the context and
 * screen-density initialisers before any screen is built. open() lets a plain caller activity
 * produce the launch intent, then builds the list screen from that intent.
 */
package com.miroria.baseuicomponent.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list screen base, through the image list screen: the list it opens with and the empty view
 * that its configuration names.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCommRecycleListActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
    }

    ImageListActivity open(String images) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageListActivity.startWithImageList(caller, images);
        // The intent is taken from the caller's shadow rather than built here, so the screen gets
        // exactly the extras that startWithImageList puts in.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
        // Running the main looper's pending work before returning means the tests read the list
        // only after everything posted during setup has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensWithItsList() {
        // One comma-separated string goes in, and the assertion below expects it split into two
        // entries in order.
        ImageListActivity activity = open("http://img.test/a.png,http://img.test/b.png");

        assertEquals(Arrays.asList("http://img.test/a.png", "http://img.test/b.png"), activity.listBinding.adapter.getData());
        assertSame(activity.listBinding.adapter, activity.listBinding.recyclerView.getAdapter());
        assertTrue(activity.listBinding.recyclerView.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(View.VISIBLE, activity.listBinding.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.listBinding.emptyView.getVisibility());
        // Two children show that both rows were laid out, not only stored in the adapter.
        assertEquals(2, activity.listBinding.recyclerView.getChildCount());
    }

    @Test
    public void emptyListShowsTheEmptyViewOfItsConfiguration() {
        ImageListActivity activity = open("");

        assertTrue(activity.listBinding.adapter.getData().isEmpty());
        View empty = activity.listBinding.adapter.getEmptyView();
        // The retry button's id marks the layout that the screen's configuration names as its
        // empty view.
        assertNotNull(empty.findViewById(R.id.btn_error_retry));
        // With no data, the recycler view is expected to hold exactly one child.
        assertEquals(1, activity.listBinding.recyclerView.getChildCount());
    }
}
