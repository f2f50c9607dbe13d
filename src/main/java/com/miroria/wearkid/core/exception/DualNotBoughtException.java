package com.miroria.wearkid.core.exception;

/**
 * 未购买（会员与购买均可收听的内容）：the item is neither bought nor open to the user.
 */
public class DualNotBoughtException extends NotBoughtException {

    public static final int ERROR_CODE = 1000966;

    public DualNotBoughtException() {
        super(ERROR_CODE);
    }
}
