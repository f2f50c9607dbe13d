package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 是否还能用音符兑换声音：status is true while the user may still exchange.
 */
public class ExchangeStatus {
    @SerializedName("status")
    public boolean status;

    public boolean isStatus() {
        return status;
    }
}
