package app.kid.core.socket;

import app.client.core.socket.SocketListener;

/**
 * A competition screen: takes the PK socket's callbacks and the progress of background playback
 * (from CompetitionPlayerListener).
 */
public interface CommandListener extends SocketListener {

    void onProgress(int position, int duration);
}
