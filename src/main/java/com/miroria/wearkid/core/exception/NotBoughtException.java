package com.miroria.wearkid.core.exception;

/**
 * 未购买：a paid album or track is played before it was bought.
 */
public class NotBoughtException extends ApiException {

    public static final int ERROR_CODE = 1000965;

    public NotBoughtException() {
        this(ERROR_CODE);
    }

    public NotBoughtException(int errorCode) {
        super(errorCode, "购买后才能收听");
    }
}
