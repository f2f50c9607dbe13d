package com.miroria.wearkid.ui.voice_search;

import android.app.Application;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceProbeTest {
    @Test
    public void probe() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        VoiceSearchActivity a = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        System.out.println("PROBE drawable=" + a.binding.listeningGif.getDrawable());
    }
}
