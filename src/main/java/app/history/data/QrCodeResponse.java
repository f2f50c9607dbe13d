/*
 * Holds a QR code reply: code and msg, plus a QrCodeData with QR strings, display text and voice
 * fields. A Bitmap and a local voice path are held alongside them and set through setters.
 */
package app.history.data;

import android.graphics.Bitmap;

public class QrCodeResponse {

    public int code;
    public String msg;
    /**
     * The field is named data, but its accessors are getResult and setResult; both read and write
     * this same field.
     */
    public QrCodeData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public QrCodeData getResult() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(QrCodeData data) {
        this.data = data;
    }

    public static class QrCodeData {
        /**
         * qrcode has getQrCode and setQrCode, while qr_info and sid have only getters, so only
         * direct field writes change those two.
         */
        public String qrcode;
        public String qr_info;
        public String text;
        public String sid;
        public String title;

        /**
         * voice_text and voice_url are exposed only through getVoiceText and getVoiceUrl;
         * voiceLocalPath has both a getter and a setter.
         */
        public String voice_text;
        public String voice_url;
        public String voiceLocalPath;

        /**
         * A live Android Bitmap held by reference. This class never recycles or copies it, so
         * whoever sets it decides its lifetime.
         */
        public Bitmap bitmap;


        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getQrCode() {
            return qrcode;
        }

        public String getQrInfo() {
            return qr_info;
        }

        public String getSid() {
            return sid;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getVoiceLocalPath() {
            return voiceLocalPath;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setQrCode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVoiceLocalPath(String voiceLocalPath) {
            this.voiceLocalPath = voiceLocalPath;
        }

        public String getVoiceText() {
            return voice_text;
        }

        public String getVoiceUrl() {
            return voice_url;
        }
    }
}
