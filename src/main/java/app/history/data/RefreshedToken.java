package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 刷新后的用户令牌：a new access token with the refresh token to use next time.
 */
public class RefreshedToken extends SecureToken {
    @SerializedName("refresh_token")
    public String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }
}
