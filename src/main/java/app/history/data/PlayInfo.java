/*
 * Holds the fields of a play-info reply that the play URL is built from, each read through a plain
 * getter. Because it extends BaseModel, the same object also carries error_no and error_desc. A
 * refusal can therefore be told apart from a good reply, whose URL fields Gson leaves null or 0
 * when the JSON omits them.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 播放信息：what the play URL is built from. A nonzero error_no with a description is a refusal.
 */
public class PlayInfo extends BaseModel {
    @SerializedName("buy_key")
    public String buy_key;
    @SerializedName("file_id")
    public String file_id;
    @SerializedName("ep")
    public String ep;
    @SerializedName("duration")
    public int duration;
    @SerializedName("api_version")
    public String api_version;
    @SerializedName("domain")
    public String domain;
    @SerializedName("total_length")
    public long total_length;

    public String getBuyKey() {
        return buy_key;
    }

    public String getFileId() {
        return file_id;
    }

    public String getEp() {
        return ep;
    }

    public int getDuration() {
        return duration;
    }

    public String getApiVersion() {
        return api_version;
    }

    public String getDomain() {
        return domain;
    }

    public long getTotalLength() {
        return total_length;
    }
}
