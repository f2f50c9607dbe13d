package app.nlu.action.media;

import app.nlu.XiaoyaOs;

/**
 * Media step of the skills: XiaoyaOs.playAtPosition reports through a MediaAction.Callback.
 */
public class MediaAction {
    public interface Callback extends XiaoyaOs.XiaoyaOsCallback {
    }
}
