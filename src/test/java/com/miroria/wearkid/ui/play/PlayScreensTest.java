/*
 * Robolectric tests of the mobile-data warning and the play setting screen, each built on its own
 * with no server. The warning's answer is remembered for the process. The setting screen's volume
 * control and AI-lyric switch are checked. setUp only binds the context helpers. tearDown clears
 * the static ThrottledClickListener.networkCheckEnabled so it does not reach later tests.
 */
package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;

import com.miroria.wearkid.ui.play.setting.PlaySettingActivity;
import com.miroria.wearkid.ui.widget.MobileNetTypeWarnActivity;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens the play page opens: the mobile-data warning and the volume and AI-lyric setting. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ScreenDensityUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ThrottledClickListener.networkCheckEnabled = false;
    }

    @Test
    public void goingOnOverMobileDataAnswersTheWarningOnceForTheProcess() {
        // The warning is due only while nothing in this process has answered it yet.
        assertTrue(MobileNetTypeWarnActivity.needsNetWarning());
        MobileNetTypeWarnActivity warn = Robolectric.buildActivity(MobileNetTypeWarnActivity.class).setup().get();
        warn.binding.negativeButton.performClick();
        // The negative button finishes the warning with result code 100011. After that,
        // needsNetWarning reports false for the rest of the process.
        assertEquals(100011, shadowOf(warn).getResultCode());
        assertTrue(warn.isFinishing());
        assertFalse(MobileNetTypeWarnActivity.needsNetWarning());
    }

    @Test
    public void volumeUpRaisesTheMediaVolumeAndTheBarFollowsTheBroadcast() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        PlaySettingActivity setting = Robolectric.buildActivity(PlaySettingActivity.class).setup().get();
        // The bar starts at the music stream's volume, 7 here. The tap below raises it by one to
        // 8.
        assertEquals(7, setting.binding.volumeProgress.getProgress());
        setting.binding.closeIcon.performClick();
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The bar moves only once the volume broadcast is delivered on the main looper, hence the
        // idle between the two checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(8, setting.binding.volumeProgress.getProgress());
    }

    @Test
    public void turningAiLyricsOffShowsATipThatOnlyItsButtonCloses() {
        PlaySettingActivity setting = Robolectric.buildActivity(PlaySettingActivity.class).setup().get();
        // Switching the option on and then off is what brings up the tip, so the latest dialog is
        // that tip.
        setting.binding.switchView.setChecked(true);
        setting.binding.switchView.setChecked(false);
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.onBackPressed();
        assertTrue(tip.isShowing());
        ((ConfirmDialog) tip).positiveView.performClick();
        assertFalse(tip.isShowing());
    }
}
