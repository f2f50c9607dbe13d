/*
 * Stand-in for the PK match server (a game's server, which can't be had): a websocket on loopback
 * that pairs each player with a computer opponent and runs the match. It speaks the app's text
 * commands ("client|<command>|<uid>|<json>") and answers "server|<command>|<json>". The opponent
 * answers each question right after the player: right on odd question indexes, wrong on even ones.
 * The first right answer wins the stage and 10 points; the higher score wins the game.
 *
 * ApiServer answers the app's socket path with a redirect to this server's own port.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class PkSocket {

    public static final String PATH = "/smart-wear-roompk/ws";
    static final int STAGE_POINTS = 10;
    static final int WIN_INTEGRAL = 10;

    final ApiServer s;
    final MockWebServer web = new MockWebServer();
    final List<Player> players = new ArrayList<>();

    PkSocket(ApiServer s) throws IOException {
        this.s = s;
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Player());
            }
        });
        web.start(java.net.InetAddress.getLoopbackAddress(), 0);
        // The app's socket URL is on the HTTP server's origin; it is sent on to this server.
        s.http.createContext(PATH, ex -> {
            ex.getResponseHeaders().set("Location", web.url(PATH).toString());
            ex.sendResponseHeaders(307, -1);
            ex.close();
        });
    }

    void stop() {
        try {
            web.shutdown();
        } catch (IOException ignored) {
            // already down
        }
    }

    /** The computer opponent leaves: every player in a match is told. */
    public void leave() {
        synchronized (s) {
            for (Player p : players) {
                if (p.room != null) {
                    p.send("other_offline", reason("offline"));
                }
            }
        }
    }

    static JsonObject reason(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("reason", text);
        return o;
    }

    /** One connection: a player and the match it is in. */
    final class Player extends WebSocketListener {
        WebSocket socket;
        ApiServer.User user;
        JsonObject room;
        long opponent;
        int index;
        final Map<String, Integer> scores = new LinkedHashMap<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (s) {
                socket = webSocket;
                players.add(this);
                send("connected", new JsonObject());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (s) {
                players.remove(this);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (s) {
                players.remove(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            String[] parts = text.split("\\|", 4);
            if (parts.length < 4 || !"client".equals(parts[0])) {
                error("unknown", 40000, "bad message");
                return;
            }
            synchronized (s) {
                user = s.user(Long.parseLong(parts[2]));
                JsonObject data = JsonParser.parseString(parts[3]).getAsJsonObject();
                if (user == null) {
                    error(parts[1], 40013, "no such user");
                    return;
                }
                switch (parts[1]) {
                    case "match":
                        match();
                        break;
                    case "cancel_match":
                        room = null;
                        break;
                    case "load_complete":
                        if (room != null && room.get("room_id").getAsString().equals(data.get("room_id").getAsString())) {
                            JsonObject o = new JsonObject();
                            o.add("game_id", room.get("room_id"));
                            o.addProperty("status", 1);
                            send("game_start", o);
                        }
                        break;
                    case "order":
                        order(data);
                        break;
                    case "reconnect":
                        JsonObject o = new JsonObject();
                        o.addProperty("room_id", room == null ? "" : room.get("room_id").getAsString());
                        o.addProperty("next_question_index", index);
                        o.add("player_scores", ApiServer.GSON.toJsonTree(scores));
                        send("reconnect", o);
                        break;
                    default:
                        error(parts[1], 40000, "unknown command");
                }
            }
        }

        int chancesLeft() {
            return s.vip ? -1 : Math.max(0, s.obj("pk").get("not_vip_chance").getAsInt() - s.quiz.playsToday(user, "pk"));
        }

        void match() {
            if (chancesLeft() == 0) {
                error("match", 40012, "no chance left today");
                return;
            }
            int wait = s.obj("pk").get("answer_timeout").getAsInt();
            JsonObject waiting = new JsonObject();
            waiting.addProperty("wait_seconds", wait);
            waiting.addProperty("total_seconds", wait);
            send("waiting_match", waiting);
            room = s.quiz.openRoom(user);
            opponent = 0;
            for (com.google.gson.JsonElement p : room.getAsJsonArray("players")) {
                if (p.getAsJsonObject().get("is_other").getAsBoolean()) {
                    opponent = p.getAsJsonObject().get("user_id").getAsLong();
                }
            }
            index = 0;
            scores.clear();
            scores.put(String.valueOf(user.uid), 0);
            scores.put(String.valueOf(opponent), 0);
            JsonObject o = new JsonObject();
            o.add("room_id", room.get("room_id"));
            send("match_success", o);
        }

        void order(JsonObject data) {
            if (room == null || !room.get("room_id").getAsString().equals(data.get("room_id").getAsString())
                    || data.get("question_index").getAsInt() != index) {
                error("order", 40013, "no such question");
                return;
            }
            boolean right = data.get("is_true").getAsBoolean();
            boolean opponentRight = index % 2 == 1;
            if (opponentRight) {
                JsonObject answer = new JsonObject();
                answer.addProperty("from_uid", opponent);
                answer.addProperty("finished", true);
                send("answer", answer);
            }
            long stageWin = right ? user.uid : opponentRight ? opponent : 0;
            if (stageWin != 0) {
                scores.merge(String.valueOf(stageWin), STAGE_POINTS, Integer::sum);
            }
            index++;
            int count = room.getAsJsonObject("game_data").getAsJsonArray("questions").size();
            if (index < count) {
                JsonObject o = new JsonObject();
                o.addProperty("next_question_index", index);
                o.addProperty("stage_win_uid", stageWin);
                o.add("player_scores", ApiServer.GSON.toJsonTree(scores));
                send("stage_end", o);
                return;
            }
            int mine = scores.get(String.valueOf(user.uid));
            int theirs = scores.get(String.valueOf(opponent));
            long gameWin = mine > theirs ? user.uid : theirs > mine ? opponent : 0;
            JsonObject o = new JsonObject();
            o.addProperty("game_win_uid", gameWin);
            o.addProperty("stage_win_uid", stageWin);
            o.addProperty("receive_integral", gameWin == user.uid ? WIN_INTEGRAL : 0);
            o.addProperty("user_not_vip_roompk_chance", chancesLeft());
            o.add("room_id", room.get("room_id"));
            o.add("player_scores", ApiServer.GSON.toJsonTree(scores));
            if (gameWin == user.uid) {
                user.addIntegral(WIN_INTEGRAL, "pk");
                user.passed.add("pk:" + room.get("room_id").getAsString());
            }
            room = null;
            send("game_end", o);
        }

        void error(String command, int code, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("command", command);
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            send("error", o);
        }

        void send(String command, JsonObject data) {
            socket.send("server|" + command + "|" + data);
        }
    }
}
