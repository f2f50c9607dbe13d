/*
 * A QR code image URL with its accompanying text; Gson binds qrcode_url to qrcodeUrl.
 */
package app.model.qrcode;

import com.google.gson.annotations.SerializedName;

public class QrCodeInfo {

    @SerializedName("qrcode_url")
    public String qrcodeUrl;
    public String text;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getText() {
        return text;
    }
}
