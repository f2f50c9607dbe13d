/*
 * Describes one playback entry through public fields. Its nested PlayReport turns a business type
 * and an optional query id into JSON text through JsonUtils, with the output keys fixed by
 * SerializedName.
 */
package app.history.data;

import app.context.JsonUtils;
import com.google.gson.annotations.SerializedName;

public class PlayRecord {
    public static final int XY_SEARCH_PLAY = 7;
    public long album_id;
    public String album_title;
    /**
     * A boxed Integer, so unlike the primitive fields it can be null when absent.
     */
    public Integer business_type;
    public long duration;
    public String extra_info;
    public int play_type;
    public long played_secs;
    public long started_at;
    public long track_id;
    public String track_title;

    public static class PlayReport {
        @SerializedName("business_type")
        public final int business_type;
        @SerializedName("xyos_query_id")
        public String xyos_query_id;

        public PlayReport(int business_type) {
            this.business_type = business_type;
        }

        /**
         * Returns this, so the call can be chained, as in new
         * PlayReport(XY_SEARCH_PLAY).setXyosQueryId(id).toJsonText().
         */
        public PlayReport setXyosQueryId(String queryId) {
            xyos_query_id = queryId;
            return this;
        }

        public String toJsonText() {
            return JsonUtils.toJson(this);
        }
    }
}
