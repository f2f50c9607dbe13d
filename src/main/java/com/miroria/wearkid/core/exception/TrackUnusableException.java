package com.miroria.wearkid.core.exception;

/**
 * 专辑声音列表为空：the album has no track that can be played.
 */
public class TrackUnusableException extends Exception {

    public TrackUnusableException() {
        super("track unusable");
    }
}
