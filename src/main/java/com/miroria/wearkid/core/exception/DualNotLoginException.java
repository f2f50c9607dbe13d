package com.miroria.wearkid.core.exception;

/**
 * 会员或付费内容需要先登录：the purchase check found no logged-in user.
 */
public class DualNotLoginException extends NoLoginException {

    public DualNotLoginException() {
        super(NO_LOGIN_ERROR_CODE, NO_LOGIN_MESSAGE);
    }
}
