/*
 * Holds two process-wide caches. Play VIP entries are parsed from a JSON string in shared
 * preferences once, on first use, and kept in a SparseArray. Reward durations live in a
 * SparseLongArray keyed by position and fall back to three default entries when empty or when no
 * durations are given.
 */
package app.config;

import android.util.SparseArray;
import android.util.SparseLongArray;

import app.context.JsonUtils;
import app.context.SpUtils;
import app.util.CommonUtils;

import com.miroria.wearkid.core.http.api.entity.Configure;

public class ConfigureUtils {


    public static SparseArray<Configure.DataDTO.DataPlayVipDTO> playVipCache;
    public static boolean playVipLoaded = false;

    public static SparseArray<Configure.DataDTO.DataPlayVipDTO> getPlayVipData() {
        // The loaded flag stops a null parse result from causing a reload on each call.
        if (playVipCache == null && !playVipLoaded) {
            playVipCache = JsonUtils.toSparseArray(
                    JsonUtils.fromJsonList(Configure.DataDTO.DataPlayVipDTO.class, SpUtils.getDefault().prefs.getString("play_vip_data", "")));
            playVipLoaded = true;
        }
        return playVipCache;
    }

    public static final SparseLongArray rewardDurations = new SparseLongArray();

    public static boolean ensureRewardDurations() {
        if (rewardDurations.size() == 0) {
            // Defaults fill in only when the array is empty, so values set earlier are kept.
            setDefaultRewardDurations();
        }
        return rewardDurations != null;
    }

    public static void setRewardDurations(long[] durations) {
        CommonUtils.logError("ConfigureUtils", "saveConfigRewardDurations");
        if (durations == null || durations.length == 0) {
            setDefaultRewardDurations();
            return;
        }
        // Entries are written by index without clearing first, so keys beyond the new array's
        // length keep their old values.
        for (int i = 0; i < durations.length; i++) {
            rewardDurations.put(i, durations[i]);
        }
    }

    public static void setDefaultRewardDurations() {
        // Defaults: key 0 maps to 600, key 1 to 1800, key 2 to 3600.
        rewardDurations.put(0, 60 * 10);
        rewardDurations.put(1, 60 * 30);
        rewardDurations.put(2, 60 * 60);
    }
}
