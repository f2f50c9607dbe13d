/*
 * Wraps the UserIntegral that Gson reads from the result key; it is null when that key is absent.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 用户音符（积分）：the integral balance under "result".
 */
public class UserInfoResult {
    @SerializedName("result")
    public UserIntegral result;

    public UserIntegral getResult() {
        return result;
    }
}
