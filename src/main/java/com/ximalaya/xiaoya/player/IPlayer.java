/*
 * Declares the player operations: setting a source by URL or by action id, play, pause, resume,
 * stop, seek, observer binding, and duration and offset queries.
 */
package com.ximalaya.xiaoya.player;

import androidx.annotation.Keep;

@Keep
public interface IPlayer {

    int setSource(String urlNative, int mode);

    int setSource(long actionId, boolean play);

    boolean play();

    boolean resume();

    boolean pause();

    boolean stop();

    boolean seekPosition(int position);

    void setObserver(long id);

    long getDuration();

    long getOffset();
}
