/*
 * ApiException subtype for the not-logged-in case; callers pass the code and message, and the
 * constants below are not applied automatically.
 */
package com.miroria.wearkid.core.exception;

public class NoLoginException extends ApiException {

    public static final int NO_LOGIN_ERROR_CODE = -1;

    public static final String NO_LOGIN_MESSAGE = "没有登录";

    public NoLoginException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }


}
