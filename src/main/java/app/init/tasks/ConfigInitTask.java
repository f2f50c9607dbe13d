/*
 * Fetches the boot configuration for the current user on the io scheduler and handles the reply on
 * the main thread. A reply with data writes the VIP play list as JSON to the default preferences
 * and clears ConfigureUtils' cached copy, so the next read parses the stored text. It then updates
 * the reported durations and sends the local broadcast. A reply without data, or a failed request,
 * is only logged and changes nothing.
 */
package app.init.tasks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.wearkid.core.http.api.entity.Configure;

import app.config.ConfigureUtils;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.playback.UserManager;
import app.remote.service.ConfigApi;
import app.task.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the app's boot configuration: the player's VIP prompts (read back by
 * ConfigureUtils.getPlayVipData) and the play durations that are reported, then tells the open
 * screens with the local "action_notify_config" broadcast.
 */
public class ConfigInitTask extends Task {

    @Override
    public void run() {
        UserManager userManager = UserManager.getInstance();
        // The uid and VIP flag are read when run executes, not when the reply arrives.
        ApiFactory.createService(ConfigApi.class)
                .getBootConfig(true, userManager.getUidAsLong(), userManager.isVip())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Configure>() {
                    @Override
                    public void accept(Configure configure) {
                        Configure.DataDTO data = configure.getData();
                        if (data == null) {
                            AppLogger.logWarn("ConfigInitTask", "boot config without data", configure);
                            return;
                        }
                        List<Configure.DataDTO.DataPlayVipDTO> playVip = data.getPlayConfigData();
                        // A null list is stored as an empty string rather than leaving the old
                        // value, so a list from an earlier start is dropped.
                        SpUtils.getDefault().prefs.edit()
                                .putString("play_vip_data", playVip == null ? "" : JsonUtils.toJson(playVip)).apply();
                        // the next read parses the new list
                        ConfigureUtils.playVipCache = null;
                        ConfigureUtils.playVipLoaded = false;
                        ConfigureUtils.setRewardDurations(data.getFixed_report_user_stay_duration());
                        // Sent last, so receivers find the new preferences and durations already
                        // in place.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Configure.ACTION_NOTIFY_CONFIG));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.logWarn("ConfigInitTask", "boot config failed", throwable.getMessage());
                    }
                });
    }
}
