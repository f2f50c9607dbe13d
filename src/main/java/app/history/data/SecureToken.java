package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 临时访问令牌：a token for a logged-out device; expires_in is in seconds.
 */
public class SecureToken {
    @SerializedName("access_token")
    public String access_token;
    @SerializedName("expires_in")
    public long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
