package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 开放平台返回的错误信息：a nonzero error_no with a description means the request was refused.
 */
public class BaseModel {
    @SerializedName("error_no")
    public int error_no;
    @SerializedName("error_desc")
    public String error_desc;

    public int getError_no() {
        return error_no;
    }

    public String getError_desc() {
        return error_desc;
    }
}
