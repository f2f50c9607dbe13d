package com.miroria.wearkid.core.exception;

/**
 * 已登录：the login finished without a QR code, so the QR code chain stops here. Not a failure.
 */
public class UserLoginException extends ApiException {

    public static final int ERROR_CODE = 3000;

    public UserLoginException() {
        super(ERROR_CODE, "已登录");
    }
}
