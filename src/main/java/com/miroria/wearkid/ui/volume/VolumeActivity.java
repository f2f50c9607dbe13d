/*
 * Shows the media volume as a progress bar and changes it with two buttons. onCreate sets the
 * bar's range from the stream's minimum and maximum levels. It then reads the current level and
 * registers a VolumeReceiver for VOLUME_CHANGED_ACTION, which calls back into onVolumeChanged so
 * the bar follows changes made anywhere. The level shown is always the offset from the minimum.
 */
package com.miroria.wearkid.ui.volume;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.utils.VolumeReceiver;

import core.app.kid.databinding.ActivityVolumeBinding;
import core.app.kid.ui.volume.VolumeDownClickListener;
import core.app.kid.ui.volume.VolumeUpClickListener;
import d.e.a.b.d0.d_2;

public class VolumeActivity extends BaseActivity implements VolumeReceiver.VolumeChangeListener {
    public ActivityVolumeBinding binding;
    public VolumeReceiver volumeReceiver;
    /**
     * Number of steps the bar can show: the maximum volume minus the minimum, and 0 when no
     * AudioManager is available.
     */
    public int volumeRange;

    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VolumeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public final void updateCurrentVolume() {
        // "audio" is Context.AUDIO_SERVICE, and stream 3 is AudioManager.STREAM_MUSIC. The minimum
        // is subtracted only on API 28 and above, the level where getStreamMinVolume exists. With
        // a maximum of 15, a minimum of 1 and a current level of 8, the bar gets 7 of 14.
        AudioManager audioManager = (AudioManager) getSystemService("audio");
        int currVolume;
        // A missing AudioManager shows the bar as empty instead of failing.
        if (audioManager == null) {
            d_2.z("VolumeUtils", "getCurrVolume am is null");
            currVolume = 0;
        } else {
            currVolume = audioManager.getStreamVolume(3)
                    - (Build.VERSION.SDK_INT >= 28 ? audioManager.getStreamMinVolume(3) : 0);
        }
        this.binding.volumeProgress.setProgress(currVolume);
        d_2.a0("VolumeActivity", "update currVolume=" + currVolume);
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(2131820765);
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, 2131492917);
        AudioManager audioManager = (AudioManager) getSystemService("audio");
        int maxVolume;
        if (audioManager == null) {
            d_2.z("VolumeUtils", "getMaxVolume am is null");
            maxVolume = 0;
        } else {
            maxVolume = audioManager.getStreamMaxVolume(3);
        }
        AudioManager minAudioManager = (AudioManager) getSystemService("audio");
        int minVolume;
        if (minAudioManager == null) {
            d_2.z("VolumeUtils", "getMinVolume am is null");
            minVolume = 0;
        } else if (Build.VERSION.SDK_INT >= 28) {
            minVolume = minAudioManager.getStreamMinVolume(3);
        } else {
            minVolume = 0;
        }
        this.volumeRange = maxVolume - minVolume;
        d_2.a0("VolumeActivity", "maxVolume=" + maxVolume + ",minVolume=" + minVolume);
        this.binding.volumeDownButton.setOnClickListener(new VolumeDownClickListener(this));
        this.binding.volumeUpButton.setOnClickListener(new VolumeUpClickListener(this));
        this.binding.volumeProgress.setMaxProgress(this.volumeRange);
        updateCurrentVolume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        VolumeReceiver volumeReceiver = new VolumeReceiver(this);
        this.volumeReceiver = volumeReceiver;
        registerReceiver(volumeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if onCreate got far enough to create it. Its listener
        // field is cleared first.
        VolumeReceiver volumeReceiver = this.volumeReceiver;
        if (volumeReceiver != null) {
            volumeReceiver.listener = null;
            unregisterReceiver(volumeReceiver);
        }
    }

    @Override
    public void onVolumeChanged() {
        d_2.z("VolumeActivity", "收到广播更新音量");
        updateCurrentVolume();
    }
}
