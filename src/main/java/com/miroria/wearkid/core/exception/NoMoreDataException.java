package com.miroria.wearkid.core.exception;

/**
 * 分页数据已全部加载：a page came back empty or past the last one. The list view models turn it
 * into a success without data, which ends load-more.
 */
public class NoMoreDataException extends Exception {

    public NoMoreDataException() {
        super("no more data");
    }
}
