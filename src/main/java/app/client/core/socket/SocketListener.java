package app.client.core.socket;

import com.miroria.wearkid.websocket.Command;

import java.util.HashMap;

/**
 * Callbacks of the PK socket. WebSocketManager calls them on the main thread, one per message of
 * the match server, in registration order.
 */
public interface SocketListener {

    /** The socket is open. */
    void onOpen();

    /** The server greeted the connection. */
    void onConnected();

    /** The socket is closed. */
    void onClose();

    /** The socket could not connect or broke. */
    void onError(Throwable throwable);

    void onNetworkError(Throwable e);

    void onServerError(int code, String msg);

    void onCommandError(String commandName, int code);

    /** The match command was refused with this code. */
    void onMatchError(int code, String message);

    void onWaitingMatch(int waitSeconds, int totalSeconds);

    void onMatchSuccess(String roomId);

    void onGameStart(String gameId, int status);

    void onGameEnd(Command.GameEndData data);

    void onStageEnd(int nextQuestionIndex, long stageWinUid, HashMap<String, Integer> scores);

    void onOpponentAnswered(long opponentUid, boolean answered);

    void onOtherOffline(String reason);

    void onOtherBackOffline(String reason);

    void onRawMessage(String rawMessage);

    void onReconnectSuccess(Command.ReconnectData data);
}
