/*
 * ApiException for play-URL failures, always created with the fixed ERROR_CODE.
 */
package com.miroria.wearkid.core.exception;

public class PlayUrlException extends ApiException {

    public static final int ERROR_CODE = 2000966;

    public PlayUrlException(String errorMsg) {
        super(ERROR_CODE, errorMsg);
    }
}
