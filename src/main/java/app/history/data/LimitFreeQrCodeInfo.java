package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 限免解锁二维码：the QR code that unlocks the limited-free albums, under "result".
 */
public class LimitFreeQrCodeInfo {
    @SerializedName("result")
    public Data result;

    public Data getResult() {
        return result;
    }

    public static class Data {
        /**
         * 2: already unlocked, nothing to scan.
         */
        @SerializedName("code")
        public int code;
        @SerializedName("qr_code")
        public String qr_code;
        /**
         * The text may hold the two characters \n for a line break.
         */
        @SerializedName("desc")
        public String desc;

        public int getCode() {
            return code;
        }

        public String getQrCode() {
            return qr_code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
