package com.miroria.wearkid.core.exception;

/**
 * 付费内容需要先登录：the purchase check found no logged-in user.
 */
public class BoughtNoLoginException extends NoLoginException {

    public BoughtNoLoginException() {
        super(NO_LOGIN_ERROR_CODE, NO_LOGIN_MESSAGE);
    }
}
