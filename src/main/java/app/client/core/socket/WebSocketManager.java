/*
 * Keeps one app-wide PK socket: Holder.instance is the shared manager, webSocket the current
 * socket and connectState its state. OkHttp callbacks arrive on OkHttp's threads and each is
 * reposted to the main-thread handler, so state changes and listener calls run there in posting
 * order. dispatch splits each message and turns it into SocketListener calls. reconnect opens a
 * new socket with the last request, and the next open sends the reconnect command with the user's
 * id.
 */
package app.client.core.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.miroria.wearkid.websocket.Command;

import java.util.ArrayList;
import java.util.HashMap;

import app.playback.UserManager;
import app.util.CommonUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The PK match socket. The screens open it with client.newWebSocket(request, manager), send the
 * commands of {@link Command} with send(), and register as listeners. Server messages have the
 * form "server|&lt;command&gt;|&lt;json&gt;"; each is handed to the listeners on the main thread.
 */
public class WebSocketManager extends WebSocketListener {

    /**
     * Holder idiom: the manager is created when Holder is first used, and class initialization
     * makes that happen once.
     */
    public static class Holder {
        public static final WebSocketManager instance = new WebSocketManager();
    }

    /**
     * STATE_CONNECTING is set only by reconnect; a close and a failure both set STATE_CLOSED, and
     * an open sets STATE_OPEN.
     */
    public static final int STATE_CONNECTING = 10;
    public static final int STATE_OPEN = 11;
    public static final int STATE_CLOSED = 15;

    public final OkHttpClient client = new OkHttpClient();
    /**
     * Close and failure callbacks reach the listeners only for this socket; onOpen and onMessage
     * do not compare against it.
     */
    public WebSocket webSocket;
    public int connectState = STATE_CLOSED;
    /**
     * Counts reconnect calls and is not reset in this class, so once it is above zero every later
     * open sends the reconnect command.
     */
    public int reconnectCount;
    /**
     * May be null, which snapshot treats as an empty list.
     */
    public ArrayList<SocketListener> listeners;

    /**
     * Every OkHttp callback is reposted here before it touches state or listeners.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();

    /**
     * Returns false when there is no open socket to take the text.
     */
    public boolean send(String text) {
        CommonUtils.logInfo("WebSocketHandler", "send", text);
        // The field is read once, so the null check and the send use the same socket.
        WebSocket socket = webSocket;
        // OkHttp's send returns false when the socket is closing or closed, or its outgoing buffer
        // is full.
        if (socket == null || !socket.send(text)) {
            CommonUtils.logError("WebSocketHandler", "send failed", text);
            return false;
        }
        return true;
    }

    /**
     * Opens the socket again with the request of the last one; once open, the server is told to
     * put the user back in its room.
     */
    public void reconnect() {
        // There is nothing to reconnect without a previous socket, and a call while an attempt is
        // pending is dropped.
        if (webSocket == null || connectState == STATE_CONNECTING) {
            return;
        }
        // The new socket reuses the old request, with the same URL and headers.
        Request request = webSocket.request();
        connectState = STATE_CONNECTING;
        reconnectCount++;
        // The old socket is not closed here; its later close or failure is ignored because it no
        // longer matches webSocket.
        webSocket = client.newWebSocket(request, this);
    }

    @Override
    public void onOpen(final WebSocket socket, Response response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The reconnect command goes out before any listener hears onOpen.
                connectState = STATE_OPEN;
                if (reconnectCount > 0) {
                    send(Command.reconnect(UserManager.getInstance().getUidAsLong()));
                }
                for (SocketListener listener : snapshot()) {
                    listener.onOpen();
                }
            }
        });
    }

    @Override
    public void onMessage(WebSocket socket, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(text);
            }
        });
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // Answers the peer's close with a normal close (1000), so the closing handshake completes
        // and onClosed follows.
        socket.close(1000, null);
    }

    @Override
    public void onClosed(final WebSocket socket, int code, String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A socket that was replaced or dropped by the screens reports to no one.
                if (socket != webSocket) {
                    return;
                }
                connectState = STATE_CLOSED;
                for (SocketListener listener : snapshot()) {
                    listener.onClose();
                }
            }
        });
    }

    @Override
    public void onFailure(final WebSocket socket, final Throwable t, Response response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same check as in onClosed: a failure of a replaced socket is not reported.
                if (socket != webSocket) {
                    return;
                }
                CommonUtils.logError("WebSocketHandler", "failure", t);
                connectState = STATE_CLOSED;
                for (SocketListener listener : snapshot()) {
                    // Each listener gets both onError and onNetworkError with the same throwable.
                    listener.onError(t);
                    listener.onNetworkError(t);
                }
            }
        });
    }

    /**
     * Listeners are iterated over a copy, so registering or unregistering during a callback does
     * not disturb the loop, and only those present at the start are called.
     */
    public final ArrayList<SocketListener> snapshot() {
        return listeners == null ? new ArrayList<SocketListener>() : new ArrayList<>(listeners);
    }

    /**
     * Hands one server message to every listener registered when it arrives.
     */
    public final void dispatch(String text) {
        // The limit of 3 keeps any '|' inside the JSON in the last part; for example
        // "server|match_success|{"room_id":"7"}" gives command match_success and the JSON object.
        String[] parts = text.split("\\|", 3);
        if (parts.length < 3 || !"server".equals(parts[0])) {
            CommonUtils.logError("WebSocketHandler", "unknown message", text);
            return;
        }
        String command = parts[1];
        // The JSON is parsed once for all listeners; a payload that is malformed or not a JSON
        // object makes Gson throw here, on the main thread.
        JsonObject data = JsonParser.parseString(parts[2]).getAsJsonObject();
        for (SocketListener listener : snapshot()) {
            // Every listener gets the raw text first, whatever the command, including unknown
            // ones.
            listener.onRawMessage(text);
            switch (command) {
                case "connected":
                    listener.onConnected();
                    break;
                case "waiting_match":
                    listener.onWaitingMatch(data.get("wait_seconds").getAsInt(), data.get("total_seconds").getAsInt());
                    break;
                case "match_success":
                    listener.onMatchSuccess(string(data, "room_id"));
                    break;
                case "game_start":
                    listener.onGameStart(string(data, "game_id"), data.get("status").getAsInt());
                    break;
                case "answer":
                    listener.onOpponentAnswered(data.get("from_uid").getAsLong(), data.get("finished").getAsBoolean());
                    break;
                case "stage_end":
                    // scores(data) runs once per listener, so each listener gets its own map.
                    listener.onStageEnd(data.get("next_question_index").getAsInt(), data.get("stage_win_uid").getAsLong(), scores(data));
                    break;
                case "game_end":
                    listener.onGameEnd(gson.fromJson(data, Command.GameEndData.class));
                    break;
                // The reconnect reply is copied field by field into a new ReconnectData for each
                // listener.
                case "reconnect": {
                    Command.ReconnectData reconnectData = new Command.ReconnectData();
                    reconnectData.setRoom_id(string(data, "room_id"));
                    reconnectData.setNext_question_index(data.get("next_question_index").getAsInt());
                    reconnectData.setPlayer_scores(scores(data));
                    listener.onReconnectSuccess(reconnectData);
                    break;
                }
                case "other_offline":
                    listener.onOtherOffline(string(data, "reason"));
                    break;
                case "other_back_online":
                    listener.onOtherBackOffline(string(data, "reason"));
                    break;
                // onCommandError hears every error first; then a failed "match" command goes to
                // onMatchError and any other to onServerError.
                case "error": {
                    String name = string(data, "command");
                    int code = data.get("code").getAsInt();
                    listener.onCommandError(name, code);
                    if (TextUtils.equals(name, "match")) {
                        listener.onMatchError(code, string(data, "msg"));
                    } else {
                        listener.onServerError(code, string(data, "msg"));
                    }
                    break;
                }
                default:
                    // Logged once per listener, since the switch runs inside the loop.
                    CommonUtils.logError("WebSocketHandler", "unknown command", command);
            }
        }
    }

    /**
     * Returns null for a missing key or JSON null, so optional fields do not throw; other
     * primitives are read as text, so the number 7 gives "7".
     */
    public static String string(JsonObject data, String name) {
        JsonElement e = data.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public final HashMap<String, Integer> scores(JsonObject data) {
        // The TypeToken keeps the generic type, so Gson builds a HashMap of String to Integer; a
        // missing player_scores key yields null.
        return gson.fromJson(data.get("player_scores"), new TypeToken<HashMap<String, Integer>>() {
        }.getType());
    }
}
