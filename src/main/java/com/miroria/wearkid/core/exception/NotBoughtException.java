package com.miroria.wearkid.core.exception;

/**
 * 未购买：a paid album or track is played before it was bought.
 */
public class NotBoughtException extends ApiException {

    public static final int ERROR_CODE = 2000969;

    public NotBoughtException() {
        super(ERROR_CODE, "购买后才能收听");
    }
}
