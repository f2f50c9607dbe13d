/*
 * Wraps a server reply that carries listening-limit settings: a response code and a LimitConfig.
 * LimitConfig turns its raw fields into usable values. It converts the limit period text into
 * start and end minutes of the day through parseHHmmToMinute, and it collects album ids from the
 * classified content object into a set.
 */
package app.history.data;

import android.text.TextUtils;

import app.context.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

public class LimitResponse {
    public Integer code;
    public LimitConfig data;

    /**
     * Counts as success only when code is present and zero and data is non-null; the boxed Integer
     * lets a missing code stay null instead of defaulting to 0.
     */
    public boolean isSuccess() {
        return code != null && code == 0 && data != null;
    }

    public LimitConfig getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LimitConfig data) {
        this.data = data;
    }

    public static class LimitConfig {
        @SerializedName("per_listen_limit")
        public int per_listen_limit;
        @SerializedName("break_interval")
        public int break_interval;
        @SerializedName("need_limit_period")
        public boolean need_limit_period;
        @SerializedName("limit_period")
        public String limit_period;
        @SerializedName("classfied_limited_content")
        public JsonObject classfied_limited_content;

        public int getContinuousListen() {
            return per_listen_limit;
        }

        public int getBreakInterval() {
            return break_interval;
        }

        /**
         * 获取限制开始、结束时间（时分转化为分钟数）
         * @return limitStartEnd [开始, 结束] 限制时间单位为"分钟"
         */
        public int[] getLimitStartEndMinute() {
            int[] limitStartEnd = {0, 0};

            // When the period is switched off or the text is empty, the result stays {0, 0}.
            if (!need_limit_period || TextUtils.isEmpty(limit_period)) {
                return limitStartEnd;
            }

            // 10:35~14:30 开始结束时间间用 ~ 分割
            String[] times = limit_period.split("~");
            // Any text that does not split into exactly two parts on the tilde yields {0, 0}; for
            // 10:35~14:30 the result is {635, 870}.
            if (times.length != 2) {
                return limitStartEnd;
            }

            limitStartEnd[0] = parseHHmmToMinute(times[0]);
            limitStartEnd[1] = parseHHmmToMinute(times[1]);
            return limitStartEnd;
        }

        public Set<Long> getXXmAlbumIds() {
            HashSet<Long> ids = new HashSet<>();
            if (classfied_limited_content == null) {
                return ids;
            }
            // Reads the array under a fixed key; the cast throws ClassCastException if that key
            // holds a non-array, and getAsLong fails on a non-numeric element.
            JsonArray albumArray = (JsonArray) classfied_limited_content.get("100014");
            if (albumArray == null || albumArray.size() == 0) {
                return ids;
            }
            for (int i = 0; i < albumArray.size(); ++i) {
                ids.add(albumArray.get(i).getAsLong());
            }
            return ids;
        }
    }

    /**
     * parse 10:35 to minute
     */
    public static int parseHHmmToMinute(String hhmm) {
        String[] times = hhmm.split(":");
        if (times.length != 2) {
            return 0;
        }
        return JsonUtils.parseInt(times[0]) * 60 + JsonUtils.parseInt(times[1]);
    }
}
