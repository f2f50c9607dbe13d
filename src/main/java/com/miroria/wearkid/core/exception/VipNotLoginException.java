package com.miroria.wearkid.core.exception;

/**
 * 会员内容需要先登录：the purchase check found no logged-in user.
 */
public class VipNotLoginException extends NoLoginException {

    public VipNotLoginException() {
        super(NO_LOGIN_ERROR_CODE, NO_LOGIN_MESSAGE);
    }
}
