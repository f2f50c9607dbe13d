/*
 * Records sign-in progress: the count of consecutive days and the latest sign-in date, read from
 * snake_case JSON keys.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 签到记录
 */
public class SignInRecord {
    @SerializedName("consecutive_days")
    public int consecutiveDays;
    @SerializedName("latest_date")
    public long latestDate;

    /**
     * Has no annotation and no accessors, so it is read by its own field name.
     */
    public int status;

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public long getLatestDate() {
        return latestDate;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public void setLatestDate(long latestDate) {
        this.latestDate = latestDate;
    }
}
