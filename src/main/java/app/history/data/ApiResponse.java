package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 通用返回：code, msg and the payload under "data".
 */
public class ApiResponse<T> extends BaseResponse {

    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }
}
