/*
 * Runnable that wires up the player once it is ready. It attaches a LastPlayedSaver and a playlist
 * callback that stores each list as JSON in the "name_play_list" preferences under
 * "key_play_list", then marks the business as initialized.
 */
package app.playback;

import android.text.TextUtils;

import app.context.JsonUtils;
import app.context.SpUtils;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

public class InitPlayerTask implements Runnable {
    public final PlayerBusiness business;

    public InitPlayerTask(PlayerBusiness business) {
        this.business = business;
    }

    @Override
    public void run() {
        PlayerManager playerManager = PlayerManager.createInstance(PlayerBusiness.application);
        CommonUtils.logInfo("PlayerBusiness", "getInitRunnable: ");
        playerManager.addListener2(new LastPlayedSaver(business, playerManager));
        playerManager.playlistCallback = list -> {
            String listString = JsonUtils.toJson(list);
            // Skips the write when serialization yields an empty string, so the previously stored
            // list is kept.
            if (!TextUtils.isEmpty(listString)) {
                SpUtils.getInstance("name_play_list").preferences.edit()
                        .putString("key_play_list", listString).apply();
            }
        };
        // Set last, after the listeners are attached; PlayerBusiness.init checks this flag before
        // scheduling setup.
        business.initialized = true;
    }
}
