package app.history.data;

/**
 * 通用返回：the envelope of the calls that return no payload. The converter has already turned
 * every code but 0, 1, 10000 and 20001 into an ApiException; callers that need code 0 exactly
 * compare getCode() with 0.
 */
public class BaseResponse extends CommonResponse {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
