/*
 * Stand-in for the backend's quiz services (part of ApiServer): the history quiz by dynasty, the poem
 * game, mental arithmetic (questions made from each level's operation and range), the themed quiz
 * and the PK room data. A round is started with a free chance of the day or paid with notes, and
 * scored from the counts the app sends: passed at pass_percent right answers, which adds notes and
 * may earn a medal.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import server.ApiServer.Fail;
import server.ApiServer.Req;
import server.ApiServer.User;

public final class Quiz {
    static final String WEAR = "miroria-smart-wear/api/";
    final ApiServer s;
    final Map<String, JsonObject> rooms = new HashMap<>();

    Quiz(ApiServer s) {
        this.s = s;
        JsonObject history = s.obj("history_quiz");
        JsonObject poetry = s.obj("poetry");
        JsonObject calc = s.obj("calc");
        JsonObject themes = s.obj("themes");

        // history by dynasty
        s.on(WEAR + "history/get_dynasty_list", r -> {
            User u = viewer(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : history.getAsJsonArray("dynasties")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "name", "img_url", "medal_img_url"}) {
                    o.add(k, d.get(k));
                }
                o.addProperty("total_chapter_count", d.getAsJsonArray("chapters").size());
                o.addProperty("complete_chapter_count", passed(u, "chapter:", d.getAsJsonArray("chapters"), "id"));
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "history/get_chapter_list", r -> {
            User u = viewer(r);
            JsonObject d = dynasty(r.l("dynasty_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject album = ApiServer.find(s.array("albums"), "album_id", c.get("album_id").getAsLong());
                JsonObject track = ApiServer.find(s.array("tracks"), "track_id", c.get("track_id").getAsLong());
                int payType = album.get("new_pay_type").getAsInt();
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                o.add("dynasty_id", d.get("id"));
                o.add("album_id", c.get("album_id"));
                o.add("album_source_id", album.get("source_id"));
                o.addProperty("album_pay_type", payType == 0 ? 0 : payType == 1 ? 1 : 2);
                o.add("track_id", c.get("track_id"));
                o.add("track_name", track.get("title"));
                o.addProperty("track_paid_type", payType == 0 ? 0 : track.get("is_free").getAsInt() == 1 ? 1 : 2);
                o.addProperty("vip_unlock", s.vip && payType != 2 ? 1 : 0);
                o.addProperty("has_last_train_record", u.rounds.values().stream().anyMatch(x -> x.get("key").getAsString().equals("chapter:" + c.get("id"))));
                o.addProperty("has_complated", u.passed.contains("chapter:" + c.get("id")));
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "history/get_user_today_free_play_chance", r -> ApiServer.ok(chance(s.user(r), "history", history)));
        s.on(WEAR + "history/start_round", r -> {
            JsonObject c = ApiServer.find(dynasty(r.l("dynasty_id")).getAsJsonArray("chapters"), "id", r.l("chapter_id"));
            JsonObject round = start(s.user(r), "history", history, "chapter:" + r.l("chapter_id"), c.getAsJsonArray("questions"));
            round.add("question_list", c.get("questions"));
            return ApiServer.ok(round);
        });
        s.on(WEAR + "history/end_round", r -> {
            User u = s.user(r);
            JsonObject d = dynasty(r.l("dynasty_id"));
            long medalsBefore = medalCount(u);
            JsonObject reward = end(u, r, "history", history);
            boolean dynastyDone = passed(u, "chapter:", d.getAsJsonArray("chapters"), "id") == d.getAsJsonArray("chapters").size();
            boolean newDynasty = dynastyDone && u.passed.add("dynasty:" + d.get("id"));
            reward.addProperty("get_medal", newDynasty || medalCount(u) > medalsBefore);
            reward.add("medal_img_url", newDynasty ? d.get("medal_img_url") : null);
            return ApiServer.ok(reward);
        });

        // poems
        s.on(WEAR + "poetry/get_stage_list", r -> {
            User u = viewer(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : poetry.getAsJsonArray("stages")) {
                JsonObject st = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", st.get("id"));
                o.add("album_id", st.get("album_id"));
                o.add("name", st.get("name"));
                o.add("img_url", st.get("img_url"));
                o.addProperty("total_level_count", st.getAsJsonArray("levels").size());
                o.addProperty("complete_level_count", passed(u, "poetry:", st.getAsJsonArray("levels"), "id"));
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "poetry/get_level_list", r -> {
            User u = s.user(r);
            JsonArray out = new JsonArray();
            boolean open = true;
            for (JsonElement e : stage(r.l("stage_id")).getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                boolean done = u.passed.contains("poetry:" + l.get("id"));
                JsonObject o = new JsonObject();
                o.add("id", l.get("id"));
                o.addProperty("stage_id", r.l("stage_id"));
                o.add("name", l.get("name"));
                o.add("img_url", l.get("img_url"));
                o.add("limit_time", poetry.get("limit_time"));
                o.addProperty("has_complated", done);
                o.addProperty("clickable", open);
                open = done;
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "poetry/get_user_today_free_play_chance", r -> ApiServer.ok(chance(s.user(r), "poetry", poetry)));
        s.on(WEAR + "poetry/start_round", r -> {
            User u = s.user(r);
            JsonArray levels = stage(r.l("stage_id")).getAsJsonArray("levels");
            JsonObject level = ApiServer.find(levels, "id", r.l("level_id"));
            int index = 0;
            while (levels.get(index) != level) {
                index++;
            }
            if (index > 0 && !u.passed.contains("poetry:" + levels.get(index - 1).getAsJsonObject().get("id"))) {
                throw new Fail(403, "level is locked");
            }
            JsonObject round = start(u, "poetry", poetry, "poetry:" + r.l("level_id"), level.getAsJsonArray("questions"));
            round.add("question_list", level.get("questions"));
            round.add("limit_time", poetry.get("limit_time"));
            return ApiServer.ok(round);
        });
        s.on(WEAR + "poetry/end_round", r -> {
            User u = s.user(r);
            long before = medalCount(u);
            JsonObject reward = end(u, r, "poetry", poetry);
            u.done("poetry");
            JsonObject medal = newMedal(u, before);
            reward.addProperty("get_medal", medal != null);
            if (medal != null) {
                reward.add("medal_img_url", medal.get("img_url"));
                reward.addProperty("receive_medal_text", "You got the medal " + medal.get("name").getAsString());
            }
            return ApiServer.ok(reward);
        });

        // mental arithmetic
        s.on(WEAR + "quick_calculate/get_level_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : calc.getAsJsonArray("levels")) {
                JsonObject o = new JsonObject();
                o.add("id", e.getAsJsonObject().get("id"));
                o.add("name", e.getAsJsonObject().get("name"));
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "quick_calculate/get_user_data", r -> {
            User u = s.user(r);
            JsonObject adapt = calc.getAsJsonArray("levels").get(0).getAsJsonObject();
            for (JsonElement e : calc.getAsJsonArray("levels")) {
                if (e.getAsJsonObject().get("age").getAsInt() <= r.i("age")) {
                    adapt = e.getAsJsonObject();
                }
            }
            JsonObject level = new JsonObject();
            level.add("id", adapt.get("id"));
            level.add("name", adapt.get("name"));
            JsonObject o = new JsonObject();
            o.add("adapt_level", level);
            o.addProperty("victory_count", calcWins(u));
            // the day's free rounds, which the entrance counts before it starts one
            for (Map.Entry<String, JsonElement> e : chance(u, "calc", calc).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return ApiServer.ok(o);
        });
        s.on(WEAR + "quick_calculate/start_round", r -> {
            JsonObject level = ApiServer.find(calc.getAsJsonArray("levels"), "id", r.l("level_id"));
            JsonArray questions = arithmetic(level, calc.get("questions_per_round").getAsInt(), new Random());
            JsonObject round = start(s.user(r), "calc", calc, "calc:" + r.l("level_id"), questions);
            round.add("question_list", questions);
            return ApiServer.ok(round);
        });
        s.on(WEAR + "quick_calculate/end_round", r -> ApiServer.ok(end(s.user(r), r, "calc", calc)));
        s.on(WEAR + "rank_list/get_quick_calculate_rank_list", r -> {
            User viewer = s.user(r);
            List<User> sorted = new ArrayList<>(s.users.values());
            sorted.sort((a, b) -> Long.compare(calcWins(b), calcWins(a)));
            List<JsonElement> list = new ArrayList<>();
            for (User u : sorted) {
                list.add(calcEntry(u, list.size() + 1, viewer));
            }
            JsonObject page = new JsonObject();
            page.add("rank_list", ApiServer.page(list, r.i("page"), r.i("count"), "current_page"));
            page.add("user_rank", calcEntry(viewer, sorted.indexOf(viewer) + 1, viewer));
            return ApiServer.ok(page);
        });

        // themed quiz
        s.on(WEAR + "standalone_answer_questions/get_theme_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : themes.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("levels");
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "standalone_answer_questions/get_level_list", r -> {
            User u = viewer(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : ApiServer.find(themes.getAsJsonArray("list"), "theme_id", r.l("theme_id")).getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                JsonArray ids = new JsonArray();
                JsonArray done = new JsonArray();
                for (JsonElement round : l.getAsJsonArray("rounds")) {
                    String id = round.getAsJsonObject().get("round_id").getAsString();
                    ids.add(id);
                    if (u.passed.contains("round:" + id)) {
                        done.add(id);
                    }
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"level_id", "name", "img_url", "link_album_id"}) {
                    o.add(k, l.get(k));
                }
                o.addProperty("round_count", ids.size());
                o.addProperty("complete_round_count", done.size());
                o.addProperty("level_complete_status", done.size() == ids.size() ? 1 : 0);
                o.add("round_id_list", ids);
                o.add("complete_round_id_list", done);
                out.add(o);
            }
            return ApiServer.ok(out);
        });
        s.on(WEAR + "standalone_answer_questions/get_user_today_free_play_chance", r -> ApiServer.ok(chance(s.user(r), "theme", themes)));
        s.on(WEAR + "standalone_answer_questions/start_round", r -> {
            JsonObject level = themeLevel(r.l("level_id"));
            JsonObject round = ApiServer.find(level.getAsJsonArray("rounds"), "round_id", r.s("round_id"));
            JsonObject bean = start(s.user(r), "theme", themes, "round:" + r.s("round_id"), round.getAsJsonArray("questions"));
            JsonObject content = new JsonObject();
            content.add("name", level.get("name"));
            content.addProperty("question_count", round.getAsJsonArray("questions").size());
            content.add("questions", round.get("questions"));
            bean.add("round", content);
            return ApiServer.ok(bean);
        });
        s.on(WEAR + "standalone_answer_questions/end_round", r -> {
            User u = s.user(r);
            JsonObject round = finish(u, r.s("uuid"), "theme");
            boolean complete = r.b("round_complete_status");
            if (complete) {
                u.passed.add(round.get("key").getAsString());
                u.addIntegral(themes.get("win_integral").getAsInt(), "theme");
            } else {
                // the room reports a round left by back before asking; a child who stays ends it later
                round.remove("ended");
            }
            JsonObject level = themeLevel(r.l("level_id"));
            JsonObject o = new JsonObject();
            o.addProperty("integral", complete ? themes.get("win_integral").getAsInt() : 0);
            o.addProperty("level_complete_status", passed(u, "round:", level.getAsJsonArray("rounds"), "round_id") == level.getAsJsonArray("rounds").size());
            return ApiServer.ok(o);
        });

        // PK
        JsonObject pk = s.obj("pk");
        s.on(WEAR + "roompk/get_service_notice", r -> ApiServer.ok(pk.get("notice")));
        s.on("miroria-smart-wear-roompk/api/roompk/get_user_roompk_data", r -> {
            User u = s.user(r);
            JsonObject o = player(u, false);
            o.addProperty("user_not_vip_roompk_chance", s.vip ? -1 : Math.max(0, pk.get("not_vip_chance").getAsInt() - playsToday(u, "pk")));
            return ApiServer.ok(o);
        });
        s.on("miroria-smart-wear-roompk/api/roompk/get_room_data", r -> {
            JsonObject room = rooms.get(r.s("room_id"));
            if (room == null) {
                throw new Fail(404, "room " + r.s("room_id") + " not found");
            }
            return ApiServer.ok(room);
        });
    }

    /**
     * Opens a PK room for the user against a computer opponent (another user of data.json), with
     * the questions of the themed quiz; get_room_data then answers for its room_id.
     */
    public JsonObject openRoom(User u) {
        User other = s.users.values().stream().filter(x -> x != u).findFirst().orElse(u);
        JsonArray questions = new JsonArray();
        for (JsonElement t : s.obj("themes").getAsJsonArray("list")) {
            for (JsonElement l : t.getAsJsonObject().getAsJsonArray("levels")) {
                for (JsonElement round : l.getAsJsonObject().getAsJsonArray("rounds")) {
                    questions.addAll(round.getAsJsonObject().getAsJsonArray("questions"));
                }
            }
        }
        JsonObject game = new JsonObject();
        game.add("questions", questions);
        JsonArray players = new JsonArray();
        players.add(player(u, false));
        players.add(player(other, true));
        JsonObject room = new JsonObject();
        room.addProperty("room_id", "room-" + UUID.randomUUID());
        room.add("answer_timeout", s.obj("pk").get("answer_timeout"));
        room.add("game_data", game);
        room.add("players", players);
        rooms.put(room.get("room_id").getAsString(), room);
        u.freePlays.merge("pk:" + LocalDate.now(), 1, Integer::sum);
        u.done("roompk");
        return room;
    }

    JsonObject player(User u, boolean other) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.uid);
        o.add("nick_name", u.info.get("nick_name"));
        o.add("logo_pic", u.info.get("logo_pic"));
        o.add("sex", u.info.get("gender"));
        o.addProperty("level", s.account.level(u.exp));
        o.addProperty("victory_count", u.passed.stream().filter(p -> p.startsWith("pk:")).count());
        o.addProperty("is_other", other);
        return o;
    }

    /** Who asks for a list: the user, or one with no progress when nobody is logged in. */
    User viewer(Req r) {
        try {
            return s.user(r);
        } catch (Fail e) {
            JsonObject nobody = new JsonObject();
            nobody.addProperty("uid", 0);
            nobody.addProperty("integral", 0);
            nobody.addProperty("exp", 0);
            nobody.addProperty("likes", 0);
            nobody.addProperty("age_group", 0);
            nobody.addProperty("grade", 0);
            return new User(nobody);
        }
    }

    JsonObject dynasty(long id) {
        return ApiServer.find(s.obj("history_quiz").getAsJsonArray("dynasties"), "id", id);
    }

    JsonObject stage(long id) {
        return ApiServer.find(s.obj("poetry").getAsJsonArray("stages"), "id", id);
    }

    JsonObject themeLevel(long id) {
        for (JsonElement t : s.obj("themes").getAsJsonArray("list")) {
            for (JsonElement l : t.getAsJsonObject().getAsJsonArray("levels")) {
                if (l.getAsJsonObject().get("level_id").getAsLong() == id) {
                    return l.getAsJsonObject();
                }
            }
        }
        throw new Fail(404, "level " + id + " not found");
    }

    /** How many of items (by their field key) the user has passed under the prefix. */
    static int passed(User u, String prefix, JsonArray items, String key) {
        int n = 0;
        for (JsonElement e : items) {
            n += u.passed.contains(prefix + e.getAsJsonObject().get(key).getAsString()) ? 1 : 0;
        }
        return n;
    }

    int playsToday(User u, String game) {
        return u.freePlays.getOrDefault(game + ":" + LocalDate.now(), 0);
    }

    JsonObject chance(User u, String game, JsonObject rules) {
        int total = rules.get("free_play_chance").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("today_total_free_play_chance", total);
        o.addProperty("free_play_chance", Math.max(0, total - playsToday(u, game)));
        o.add("need_integral", rules.get("need_integral"));
        return o;
    }

    /** Starts a round: a free chance of the day, else paid with notes. Answers {uuid, used_integral}. */
    JsonObject start(User u, String game, JsonObject rules, String key, JsonArray questions) {
        int used = 0;
        if (playsToday(u, game) >= rules.get("free_play_chance").getAsInt()) {
            used = rules.get("need_integral").getAsInt();
            if (u.integral < used) {
                throw new Fail(402, "not enough notes");
            }
            u.addIntegral(-used, game);
        }
        u.freePlays.merge(game + ":" + LocalDate.now(), 1, Integer::sum);
        JsonObject round = new JsonObject();
        round.addProperty("game", game);
        round.addProperty("key", key);
        round.addProperty("count", questions.size());
        String uuid = UUID.randomUUID().toString();
        u.rounds.put(uuid, round);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("used_integral", used);
        return o;
    }

    JsonObject finish(User u, String uuid, String game) {
        JsonObject round = u.rounds.get(uuid);
        if (round == null || !round.get("game").getAsString().equals(game) || round.has("ended")) {
            throw new Fail(404, "round " + uuid + " not open");
        }
        round.addProperty("ended", true);
        return round;
    }

    /** Ends a round from success_count and fail_count: {victory, integral}. */
    JsonObject end(User u, Req r, String game, JsonObject rules) {
        JsonObject round = finish(u, r.s("uuid"), game);
        int count = round.get("count").getAsInt();
        int right = r.i("success_count");
        if (right < 0 || r.i("fail_count") < 0 || right + r.i("fail_count") > count) {
            throw new Fail(400, "more answers than questions");
        }
        boolean victory = right * 100 >= count * s.data.get("pass_percent").getAsInt();
        round.addProperty("victory", victory);
        int integral = victory ? rules.get("win_integral").getAsInt() : 0;
        if (victory) {
            u.passed.add(round.get("key").getAsString());
            u.addIntegral(integral, game);
        }
        JsonObject o = new JsonObject();
        o.addProperty("victory", victory);
        o.addProperty("integral", integral);
        return o;
    }

    long medalCount(User u) {
        return medals(u).size();
    }

    List<JsonObject> medals(User u) {
        List<JsonObject> had = new ArrayList<>();
        for (JsonElement g : s.account.medals(u)) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("medals")) {
                if (m.getAsJsonObject().get("have").getAsBoolean()) {
                    had.add(m.getAsJsonObject());
                }
            }
        }
        return had;
    }

    /** The medal the user has now and did not have when before medals were had, if any. */
    JsonObject newMedal(User u, long before) {
        List<JsonObject> now = medals(u);
        return now.size() > before ? now.get(now.size() - 1) : null;
    }

    long calcWins(User u) {
        return u.rounds.values().stream().filter(x -> x.get("game").getAsString().equals("calc") && x.has("victory")
                && x.get("victory").getAsBoolean()).count();
    }

    JsonObject calcEntry(User u, int rank, User viewer) {
        JsonObject o = s.account.rankEntry(u, rank, viewer);
        o.addProperty("victory_count", calcWins(u));
        o.addProperty("lesson_count", u.rounds.values().stream().filter(x -> x.get("game").getAsString().equals("calc")).count());
        return o;
    }

    /** Questions of a level: "a op b = ?" within its max, with the answer among three options. */
    static JsonArray arithmetic(JsonObject level, int n, Random random) {
        String ops = level.get("op").getAsString();
        int max = level.get("max").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) {
            char op = ops.charAt(random.nextInt(ops.length()));
            int a = 1 + random.nextInt(max);
            int b = 1 + random.nextInt(op == '+' ? Math.max(1, max - a) : op == '-' ? a : max);
            int answer = op == '+' ? a + b : op == '-' ? a - b : a * b;
            int right = Math.min(random.nextInt(3), answer);
            JsonArray options = new JsonArray();
            for (int k = 0; k < 3; k++) {
                options.add(String.valueOf(answer + k - right));
            }
            JsonObject q = new JsonObject();
            q.addProperty("question", a + (op == 'x' ? " × " : " " + op + " ") + b + " = ?");
            q.add("options", options);
            q.addProperty("true_option_index", right);
            out.add(q);
        }
        return out;
    }
}
