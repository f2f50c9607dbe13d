package com.miroria.wearkid.core.exception;

/**
 * 不是会员：a VIP album is played by a user without VIP.
 */
public class NoVipException extends ApiException {

    public static final int ERROR_CODE = 10005;

    public NoVipException() {
        super(ERROR_CODE, "开通会员后才能收听");
    }
}
