package com.miroria.wearkid.core.exception;

/**
 * 播放被拒绝：the play info holds nothing to build a play URL from.
 */
public class PlayRejectException extends ApiException {

    public static final int ERROR_CODE = 2000967;

    public PlayRejectException() {
        super(ERROR_CODE, "播放被拒绝");
    }
}
