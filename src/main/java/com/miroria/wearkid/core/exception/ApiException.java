/*
 * Checked IOException that carries a numeric error code with its message, so network code can
 * throw it and callers read the code through getErrorCode.
 */
package com.miroria.wearkid.core.exception;

import java.io.IOException;

/**
 * 自定义异常
 */
public class ApiException extends IOException {

    /**
     * The default of 10000 is always overwritten, because the only constructor sets both fields.
     */
    public int mErrorCode = 10000;
    public String mErrorMsg = "";

    public ApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                '}';
    }
}
