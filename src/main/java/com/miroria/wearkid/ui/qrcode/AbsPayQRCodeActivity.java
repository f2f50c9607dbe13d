/*
 * Base for payment QR screens that play a voice clip attached to the QR result. When a successful
 * result has data, it fills the title and subtitle and shows the bitmap. If the result carries a
 * local voice file, it first pauses the main PlayerManager playback and plays the file through the
 * shared static LocalMediaPlayer.player. onDestroy resumes the main player only if this page
 * paused it, drops pending handler messages and releases the shared MediaPlayer. finishWithResult
 * delays setting the result and finishing through the same handler.
 */
package com.miroria.wearkid.ui.qrcode;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.history.data.QrCodeResponse;
import app.databinding2.ItemBinding;
import app.taldaro.room.LocalMediaPlayer;
import app.payqrcode.PayVoiceViewModel;
import app.payqrcode.VoiceCompletionListener;
import app.util.CommonUtils;
import app.player.core.PlayerManager;
import shared.media.sdk.client.api.util.VoiceRecordController;

/**
 * 支付相关的二维码页面，可播放二维码自带的语音
 */
public abstract class AbsPayQRCodeActivity<Q extends PayVoiceViewModel>
        extends AbsSuperQRCodeActivity<ItemBinding, Q> {
    /**
     * Set only when this page paused the main player; onDestroy reads it to resume playback.
     */
    public boolean wasPlayingVoice;  // 记录是否有在线声音暂停了
    public String voicePath;
    /**
     * Runs the delayed finish; its pending messages are removed in onDestroy.
     */
    public final Handler handler = new Handler();
    public final VoiceRecordController voiceHelper = new VoiceRecordController();

    public static ViewDataBinding bindingOf(AbsPayQRCodeActivity activity) {
        return activity.binding;
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        // The retry click shows the loading content, hides the retry view and reloads the QR code
        // for the configured type.
        return view -> {
            binding.contentView.setVisibility(View.VISIBLE);
            getActionView().setVisibility(View.INVISIBLE);
            showCountdown(config.type);

        };
    }

    @Override
    public View getActionView() {
        return CommonUtils.inflateViewStub(binding.stub, false);
    }

    @Override
    public void showTitle(String title) {
        binding.subtitleText.setText(title);
    }

    @Override
    public void onQrCodeResult(Resource<QrCodeResponse.QrCodeData> data) {
        if (data.status == Resource.Status.SUCCESS) {

            // A success without data is treated as a failure and shows the retry view.
            if (data.data == null) {
                showError(getString(R.string.qr_failed));  // 重试
            } else {

                // 加载成功，隐藏重试视图
                if (CommonUtils.isViewStubInflated(binding.stub)) {
                    getActionView().setVisibility(View.INVISIBLE);
                }
                // With server text present, the title gets that text with literal backslash-n
                // sequences turned into line breaks and the subtitle gets the server title;
                // otherwise both show the configured text.
                if (!TextUtils.isEmpty(data.data.getText())) {
                    binding.titleText.setText(data.data.getText().replace("\\n", "\n"));
                    binding.subtitleText.setText(data.data.getTitle());
                } else {
                    binding.subtitleText.setText(config.text);
                    binding.titleText.setText(config.text);

                }
                if (!TextUtils.isEmpty(data.data.getVoiceLocalPath())) {
                    String voicePath = data.data.getVoiceLocalPath();
                    this.voicePath = voicePath;
                    PlayerManager player = PlayerManager.createInstance(ContextUtils.appContext);
                    if (player.isPlaying()) {
                        wasPlayingVoice = true;  // 记录一下
                        player.pause();
                    }
                    // 播放已经让出了后台，这里就可以播放提前下载的语音文件
                    if (LocalMediaPlayer.player == null) {
                        LocalMediaPlayer.player = new MediaPlayer();
                    }
                    MediaPlayer qrcodePlayer = LocalMediaPlayer.player;
                    // The completion listener receives this activity and the paused main player.
                    qrcodePlayer.setOnCompletionListener(new VoiceCompletionListener(this, player));

                    // A clip still playing from an earlier result restarts from the beginning
                    // instead of being reloaded.
                    if (qrcodePlayer.isPlaying()) {
                        // 正在播放则从头播放
                        qrcodePlayer.seekTo(0);
                    } else {
                        voiceHelper.start(this);
                        // 播一下语音，二维码自带的语音
                        if (!TextUtils.isEmpty(voicePath)) {
                            if (LocalMediaPlayer.player == null) {
                                LocalMediaPlayer.player = new MediaPlayer();
                            }
                            try {
                                // The shared player is reset before setDataSource so a reused
                                // instance accepts a new source; prepare runs synchronously on the
                                // calling thread.
                                LocalMediaPlayer.player.reset();
                                LocalMediaPlayer.player.setDataSource(voicePath);
                                LocalMediaPlayer.player.prepare();
                                LocalMediaPlayer.player.start();
                            } catch (Exception e) {
                                // Playback failures are only logged, and the QR code is still
                                // shown below.
                                e.printStackTrace();
                            }
                        }
                    }
                }

                showQrCode(Resource.success(data.data.getBitmap()));
            }

        }

        if (data.status == Resource.Status.ERROR) {
            showError(data.message);
        }
        // Hidden for every status that reaches here, including errors.
        binding.contentView.setVisibility(View.INVISIBLE);
    }

    public void finishWithResult(int resultCode) {
        // Waits 500 ms before setting the result and finishing; if the page is destroyed first,
        // onDestroy removes the pending callback.
        handler.postDelayed(() -> {
            setResult(resultCode);
            finish();
        }, 500L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (wasPlayingVoice) {
            PlayerManager.createInstance(ContextUtils.appContext).play();
        }
        // 退出页面清空消息
        handler.removeCallbacksAndMessages(null);
        // 释放语音资源
        MediaPlayer qrcodePlayer = LocalMediaPlayer.player;
        // The player is released and the static reference nulled, so the next result or page
        // creates a fresh MediaPlayer through the null checks above.
        if (qrcodePlayer != null) {
            qrcodePlayer.release();
            LocalMediaPlayer.player = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_qrcode;
    }

}
