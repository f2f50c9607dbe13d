/*
 * A transparent screen for the music stream volume and, unless opened from listen-read, an AI
 * lyric switch backed by shared preferences. onCreate computes the volume range, which is the
 * maximum minus the minimum on API 28 and later. It makes that range the progress maximum and then
 * shows the current index through updateCurrentVolume, which applies the same minimum offset so
 * both values share one scale. The down and up click listeners receive this activity. A
 * VolumeReceiver registered in onCreate for volume-change broadcasts holds this activity as its
 * listener until onDestroy detaches and unregisters it.
 */
package com.miroria.wearkid.ui.play.setting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.utils.VolumeReceiver;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.context.SpUtils;
import app.util.trace.TraceParams;
import app.databinding2.VolumeSettingsBaseBinding;
import ui.play.setting.AiLyricSwitchListener;
import ui.play.setting.VolumeDownClickListener;
import ui.play.setting.VolumeUpClickListener;
import app.util.CommonUtils;
import shared.media.sdk.client.api.util.Logger;

import java.util.List;

public class PlaySettingActivity extends BaseTraceActivity implements VolumeReceiver.Listener {

    /**
     * Number of music stream steps the progress bar spans, set once in onCreate; for example a
     * maximum index of 15 and a minimum of 1 on API 28 and later give 14.
     */
    public int mVolumeRange;
    public VolumeSettingsBaseBinding binding;
    public VolumeReceiver volumeReceiver;
    public boolean volumeChangeEnabled = true;

    /**
     * Reads the stored switch state and returns false when the key was never written; static so it
     * can be queried without an activity instance.
     */
    public static boolean isAiLyricEnabled() {
        return SpUtils.getDefault().preferences.getBoolean("play_setting_ai_lyric", false); // 默认false
    }

    private static final String KEY_FROM_LISTEN_READ = "key_from_listen_read";

    /**
     * Read from the launching intent in onCreate; true hides the title and the switch container,
     * so the AI lyric switch is never wired up.
     */
    public boolean fromListenRead = false;

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_PLAY_SETTING.toTracePageList();
    }

    /**
     * Always stores false, so a screen opened through this method shows the title and the AI lyric
     * switch.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FROM_LISTEN_READ, false);

        Intent intent = new Intent(context, PlaySettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Shows the media stream index as progress. It is offset by the minimum volume from API 28. A
     * missing AudioManager shows 0.
     */
    public final void updateCurrentVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currVolume;
        if (audioManager == null) {
            CommonUtils.logError("VolumeUtils", "getCurrVolume am is null");
            currVolume = 0;
        } else {
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Shifts the index so the lowest step is progress 0; for example index 5 with a
            // minimum of 1 shows 4 out of a range of 14.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currVolume -= audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
            }
        }
        binding.volumeProgress.setProgress(currVolume);
        CommonUtils.logInfo("VolumeActivity","update currVolume="+currVolume);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it takes effect before the window is
        // created.
        setTheme(R.style.TransparentActivity);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_setting);
        fromListenRead = getIntent().getBooleanExtra(KEY_FROM_LISTEN_READ, false);

        AudioManager maxAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume;
        if (maxAudioManager == null) {
            CommonUtils.logError("VolumeUtils", "getMaxVolume am is null");
            maxVolume = 0;
        } else {
            maxVolume = maxAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        // The minimum is queried only on API 28 and later and is 0 otherwise, matching the offset
        // in updateCurrentVolume so progress and maximum stay in the same scale.
        AudioManager minAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int minVolume;
        if (minAudioManager == null) {
            CommonUtils.logError("VolumeUtils", "getMinVolume am is null");
            minVolume = 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = minAudioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        } else {
            minVolume = 0;
        }

        // If the AudioManager is missing, both bounds are 0 and the range is 0.
        mVolumeRange = maxVolume - minVolume;

        CommonUtils.logInfo("VolumeActivity","maxVolume="+maxVolume+",minVolume="+minVolume);
        if (fromListenRead){
            binding.titleText.setVisibility(View.GONE);
            binding.containerLayout.setVisibility(View.GONE);
        }else {
            // The initial checked state is set before the listener is attached, so restoring the
            // saved value does not fire the listener.
            binding.switchView.setChecked(isAiLyricEnabled());
            binding.switchView.setOnCheckedChangeListener(new AiLyricSwitchListener(this));
        }

        // The listeners hold this activity, presumably to change the volume and refresh the
        // progress through it.
        binding.iconImage.setOnClickListener(new VolumeDownClickListener(this));
        binding.closeIcon.setOnClickListener(new VolumeUpClickListener(this));

        // 进度最大值为音量范围
        binding.volumeProgress.setMaxProgress(mVolumeRange);
        // Runs after the maximum is set, so the current value is interpreted within the range.
        updateCurrentVolume();

        binding.subtitleText.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);

        Logger.log("okhttp channel", "当前渠道sampleChannel");

        binding.subtitleText.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);

        // 注册音量变化广播
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // The receiver keeps this activity as its listener, so the registration must be undone in
        // onDestroy.
        volumeReceiver = new VolumeReceiver(this);
        registerReceiver(volumeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VolumeReceiver receiver = this.volumeReceiver;
        if (receiver != null) {
            // The listener is cleared before unregistering, so a broadcast that is already being
            // delivered cannot call back into the destroyed activity.
            receiver.listener = null;
            unregisterReceiver(receiver);
        }
    }
}
