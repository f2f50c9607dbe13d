/*
 * Gson model of the shared code and msg pair, with named code values.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    //表示所有接口调用成功
    public static final int SUCCESS_CODE = 0;

    //授予权限请求成功时手表返回的特殊错误码
    public static final int SUCCESS_GRANT_AUTH = 1;

    public static final int SUCCESS_CODE_WEAR = 10000;

    public static final int SUCCESS_UPGRADE = 20001;

    /**
     * Explicit key, so renaming the field keeps it bound to code.
     */
    @SerializedName(value = "code")
    public int code;

    @SerializedName(value = "msg")
    public String msg;
}
