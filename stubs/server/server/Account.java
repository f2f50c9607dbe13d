/*
 * Stand-in for the backend's account services (part of ApiServer): QR codes, which wait until the
 * parent's phone scans them (ApiServer.scan); QR login (a plain stand-in of the sign-in service: a
 * scanned login code returns the logged-in user of data.json) and tokens, pay and activity QR codes
 * and purchases (unpaid unless a test sets ApiServer.paidAlbums or vip), user
 * and baby info, notes (points) and their exchange, ranking and likes, medals, daily tasks and
 * sign-in, red points, app config, help and feedback, the app update (packages and jbsdiff patches),
 * and the plain stand-ins of the NLU ask and voice token hosts.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import server.ApiServer.Fail;
import server.ApiServer.Req;
import server.ApiServer.User;

final class Account {
    static final String LOGIN = "miroria-login-api/api/";
    static final String WEAR = "miroria-smart-wear/api/";
    final ApiServer s;
    /** QR codes by sid: the fields they were made with. */
    final Map<String, Req> qrCodes = new HashMap<>();
    /** The sid of the QR code handed out last, and those the parent's phone has scanned. */
    String latestQr;
    final Set<String> scanned = new HashSet<>();
    final Map<String, JsonObject> unionLogins = new HashMap<>();
    final List<JsonObject> questions = new ArrayList<>();

    Account(ApiServer s) {
        this.s = s;
        // login and tokens
        s.on(LOGIN + "login_pay_qrcode/create_qrcode", r -> {
            String sid = UUID.randomUUID().toString();
            qrCodes.put(sid, r);
            latestQr = sid;
            boolean pay = r.s("pay_info") != null || r.b("is_vip");
            JsonObject d = new JsonObject();
            d.addProperty("sid", sid);
            d.addProperty("qrcode", ApiServer.qr(s.url + "/qr/" + sid));
            d.addProperty("qr_info", s.url + "/qr/" + sid);
            d.addProperty("title", pay ? "Scan to pay" : "Scan to log in");
            d.addProperty("text", pay ? "Ask a parent to scan and pay" : "Ask a parent to scan");
            d.addProperty("voice_text", d.get("text").getAsString());
            return ApiServer.ok(d);
        });
        s.on(LOGIN + "login_pay_qrcode/get_qrcode_status", this::qrStatus);
        s.on("miroria-openapi-oauth2/oauth2/secure_access_token", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("access_token", "guest-" + UUID.randomUUID());
            o.addProperty("expires_in", 7200);
            return o;
        });
        s.on("miroria-openapi-oauth2/oauth2/refresh_token", r -> {
            String old = String.valueOf(r.s("refresh_token"));
            if (!old.startsWith("rt-")) {
                throw new Fail(206, "refresh token not known");
            }
            return token(s.user(Long.parseLong(old.substring(3))));
        });
        s.on(LOGIN + "distributed_login_info/upload_union_login_info", r -> {
            unionLogins.put(r.s("union_id"), JsonParser.parseString(r.s("user_info")).getAsJsonObject());
            return ApiServer.ok(null);
        });
        s.on(LOGIN + "distributed_login_info/get_union_login_info", r -> {
            JsonObject session = new JsonObject();
            session.add("user_info", unionLogins.get(r.s("union_id")));
            return ApiServer.ok(session);
        });
        s.on(LOGIN + "distributed_login_info/logout", r -> {
            unionLogins.remove(r.s("union_id"));
            JsonObject info = JsonParser.parseString(String.valueOf(r.s("user_info"))).getAsJsonObject();
            if (info.has("access_token")) {
                s.tokens.remove(info.get("access_token").getAsString());
            }
            return ApiServer.ok(null);
        });

        // user
        s.on("miroria-openapi-xxm/user/get_parent_info", r -> {
            User u = s.user(r);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.uid);
            o.addProperty("vip_type", s.vip ? 1 : 0);
            o.addProperty("status", s.vip ? 1 : 0);
            o.addProperty("expiry_time", s.vip ? LocalDate.now().plusYears(1) + " 00:00:00" : "");
            return o;
        });
        s.on("miroria-openapi-xxm/user/baby/get_all", r -> {
            JsonArray out = new JsonArray();
            out.add(baby(s.user(r)));
            return out;
        });
        s.on("miroria-openapi-xxm/user/baby/edit", r -> {
            User u = s.user(r);
            if (r.l("baby_id") != u.info.get("baby_id").getAsLong()) {
                throw new Fail(404, "baby " + r.l("baby_id") + " not found");
            }
            for (String k : new String[]{"nick_name", "birthday", "logo_pic"}) {
                if (r.s(k) != null && !r.s(k).isEmpty()) {
                    u.info.addProperty(k, r.s(k));
                }
            }
            for (String k : new String[]{"gender", "age_group", "age"}) {
                if (r.s(k) != null) {
                    u.info.addProperty(k, r.i(k));
                }
            }
            return Catalog.base();
        });
        s.on(WEAR + "user/get_base_info", r -> ApiServer.ok(levelInfo(s.user(r))));
        s.on("miroria-platform/api/userinfo/get_age_grade", r -> {
            User u = s.user(r);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.uid);
            o.addProperty("age_group", u.ageGroup);
            o.addProperty("grade", u.grade);
            o.add("age_group_name", name("age_groups", u.ageGroup));
            o.add("grade_name", name("grades", u.grade));
            return ApiServer.ok(o);
        });
        s.on("miroria-platform/api/userinfo/set_age_grade", r -> {
            User u = s.user(r);
            name("age_groups", r.l("age_group"));
            name("grades", r.l("grade"));
            u.ageGroup = r.l("age_group");
            u.grade = r.l("grade");
            return ApiServer.ok("success");
        });
        s.on("miroria-api/openapi-jaltalor/config/get_configs_by_keys", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement group : s.obj("age_grade").getAsJsonArray("age_groups")) {
                JsonObject item = group.getAsJsonObject().deepCopy();
                item.add("children", s.obj("age_grade").getAsJsonArray("grades"));
                list.add(item);
            }
            JsonObject config = new JsonObject();
            config.add("list", list);
            JsonObject result = new JsonObject();
            result.add(String.valueOf(r.s("config_keys")), config);
            return Catalog.result("result", result);
        });

        // notes, exchange, ranking, likes, medals
        s.on(WEAR + "integral/getUserIntegral", r -> {
            User u = s.user(r);
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.uid));
            o.addProperty("integral", u.integral);
            o.addProperty("appKey", r.s("app_key"));
            return Catalog.result("result", o);
        });
        s.on(WEAR + "integral/get_user_today_receive_integral_record", r -> {
            List<JsonElement> today = new ArrayList<>();
            for (JsonObject rec : s.user(r).records) {
                if (rec.get("receive_date").getAsString().equals(LocalDate.now().toString()) && rec.get("receive_integral").getAsInt() > 0) {
                    // named as the child reads it
                    JsonObject named = rec.deepCopy();
                    named.add("receive_type", s.obj("record_names").get(rec.get("receive_type").getAsString()));
                    today.add(named);
                }
            }
            return ApiServer.ok(ApiServer.page(today, r.i("page"), r.i("count"), "current_page"));
        });
        JsonObject exchange = s.obj("exchange");
        s.on(WEAR + "exchange/get_rule/1", r -> ApiServer.ok(exchange.get("rule")));
        s.on(WEAR + "exchange/check_status_for_exchange_track", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", s.user(r).integral >= exchange.get("track_integral").getAsInt());
            return ApiServer.ok(o);
        });
        s.on(WEAR + "exchange/integral_to_track", r -> {
            User u = s.user(r);
            ApiServer.find(s.array("tracks"), "track_id", r.l("track_id"));
            if (u.exchangedTracks.contains(r.l("track_id"))) {
                throw new Fail(409, "track already exchanged");
            }
            pay(u, exchange.get("track_integral").getAsInt(), "exchange_track");
            u.exchangedTracks.add(r.l("track_id"));
            return ApiServer.ok(null);
        });
        s.on(WEAR + "exchange/integral_to_exp", r -> {
            User u = s.user(r);
            pay(u, exchange.get("exp_integral").getAsInt(), "exchange_exp");
            u.exp += exchange.get("exp_per_exchange").getAsInt();
            return ApiServer.ok(null);
        });
        s.on(WEAR + "exchange/get_rule_by_code_list", r -> {
            JsonObject rules = new JsonObject();
            for (String code : String.valueOf(r.s("code_list")).split(",")) {
                if (s.obj("rules").has(code.trim())) {
                    rules.add(code.trim(), s.obj("rules").get(code.trim()));
                }
            }
            return ApiServer.ok(rules);
        });
        s.on(WEAR + "rank_list/get_global_exp_rank_list", this::expRank);
        s.on(WEAR + "community/give_him_like", r -> {
            User from = s.user(r);
            User to = s.user(r.l("for_user_id"));
            if (to == null) {
                throw new Fail(404, "user " + r.l("for_user_id") + " not found");
            }
            if (!to.likedBy.add(from.uid)) {
                throw new Fail(409, "already liked");
            }
            to.likes++;
            return ApiServer.ok(null);
        });
        s.on(WEAR + "achievement/get_achievement_medal_list", r -> ApiServer.ok(medals(s.user(r))));

        // daily tasks, sign-in, stay time
        s.on(WEAR + "daily_task/get_task_list/4", r -> ApiServer.ok(tasks(s.quiz.viewer(r))));
        s.on(WEAR + "daily_task/receive_daily_award", r -> {
            User u = s.user(r);
            JsonObject award = ApiServer.find(s.array("daily_tasks"), "task_type", "daily_award");
            if (u.dailyAwards.contains(LocalDate.now())) {
                throw new Fail(409, "daily award already received");
            }
            if (!allTasksDone(u)) {
                throw new Fail(403, "daily tasks not finished");
            }
            u.dailyAwards.add(LocalDate.now());
            u.addIntegral(award.get("integral").getAsInt(), "daily_award");
            return ApiServer.ok(1);
        });
        s.on(WEAR + "signIn/sign_in/v4", this::signIn);
        s.on(WEAR + "signIn/get_user_sign_in_calendar/v4", r -> {
            User u = s.user(r);
            JsonObject o = new JsonObject();
            o.add("user_sign_in", signInRecord(u));
            o.add("calendar", calendar());
            return ApiServer.ok(o);
        });
        s.on(WEAR + "user/record_user_stay_time", r -> {
            User u = s.user(r);
            JsonObject rule = s.obj("stay_reward");
            if (!u.stayDay.equals(LocalDate.now())) {
                u.stayDay = LocalDate.now();
                u.staySeconds = 0;
            }
            long every = rule.get("every_seconds").getAsLong();
            long before = u.staySeconds / every;
            u.staySeconds += Math.max(0, r.l("current_stay_duration"));
            int times = (int) (u.staySeconds / every - before);
            JsonObject o = new JsonObject();
            o.addProperty("receive_integral", times * rule.get("integral").getAsInt());
            o.addProperty("receive_exp", times * rule.get("exp").getAsInt());
            if (times > 0) {
                u.addIntegral(times * rule.get("integral").getAsInt(), "listen_time");
                u.exp += times * rule.get("exp").getAsInt();
            }
            return ApiServer.ok(o);
        });
        s.on("miroria-openapi-collector/openapi-collector-app/track_batch_records", r -> {
            JsonParser.parseString(String.valueOf(r.s("track_records"))).getAsJsonArray();
            return Catalog.base();
        });
        s.on("miroria-openapi-collector/reporting/device_activate", r -> Catalog.base());

        // red points, config, help
        s.on(WEAR + "red_point/v1/get_red_point", r -> {
            User u = s.user(r);
            JsonObject o = new JsonObject();
            for (String module : String.valueOf(r.s("modules")).split(",")) {
                JsonElement points = s.obj("red_points").get(module.trim());
                if (points == null) {
                    continue;
                }
                if (points.isJsonArray()) {
                    JsonArray left = new JsonArray();
                    points.getAsJsonArray().forEach(id -> {
                        if (!u.redPointsClicked.contains(module.trim() + ":" + id)) {
                            left.add(id);
                        }
                    });
                    o.add(module.trim(), left);
                } else {
                    o.addProperty(module.trim(), u.redPointsClicked.contains(module.trim() + ":" + points) ? 0 : points.getAsLong());
                }
            }
            return ApiServer.ok(o);
        });
        s.on(WEAR + "red_point/v1/click_red_point", r -> {
            s.user(r).redPointsClicked.add(r.s("module") + ":" + r.l("id"));
            return ApiServer.ok("success");
        });
        s.on(WEAR + "config/screen_pop/2", r -> ApiServer.ok(s.obj("screen_pop")));
        s.on("miroria-platform/api/contentlimit/view/minimum/get_all_limit", r -> ApiServer.ok(s.obj("content_limit")));
        s.on(WEAR + "config/get_app_boot_config/2", r -> ApiServer.ok(s.obj("boot_config")));
        s.on(WEAR + "learn_corner/get_learn_corner_config", r -> ApiServer.ok(s.array("learn_corner")));
        s.on(WEAR + "customer_service/get_customer_service_info", r -> ApiServer.ok(s.obj("customer_service")));
        s.on("miroria-openapi-xxm/get_limit_free_album_unlock_qrcode", r -> {
            User u = s.user(r);
            JsonObject d = new JsonObject();
            d.addProperty("code", 0);
            d.addProperty("qr_code", "data:image/png;base64," + ApiServer.qr(s.url + "/qr/limit-free/" + u.uid));
            d.addProperty("desc", "Scan to unlock a free album");
            return Catalog.result("result", d);
        });
        s.on("miroria-ccms-api/api/question/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("help")) {
                if (r.s("has_pic") == null || e.getAsJsonObject().get("has_pic").getAsInt() <= r.i("has_pic")) {
                    list.add(e);
                }
            }
            return ApiServer.ok(list);
        });
        s.on("miroria-ccms-api/api/question/add", r -> {
            JsonObject q = r.json == null ? new JsonObject() : r.json.deepCopy();
            q.addProperty("create_time", LocalDate.now().toString());
            q.addProperty("status", 0);
            if (!q.has("question_desc")) {
                q.add("question_desc", q.has("content") ? q.get("content") : q.get("desc"));
            }
            questions.add(0, q);
            return ApiServer.ok(new JsonArray());
        });
        s.on("miroria-ccms-api/api/question/reply_list", r -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject q : questions) {
                if (String.valueOf(r.s("uid")).equals(q.has("uid") ? q.get("uid").getAsString() : r.s("uid"))) {
                    mine.add(q);
                }
            }
            return ApiServer.ok(ApiServer.page(mine, r.i("page"), r.i("limit"), "cur_page"));
        });

        // app update (no path is named in the code: UpdateChecker asks update/check): the newest
        // package, and a patch to it from the package of the version_code sent
        s.on("update/check", r -> {
            JsonObject update = s.obj("update");
            long current = Math.max(r.l("version_code"), r.l("versionCode"));
            long latest = update.get("version_num").getAsLong();
            if (current >= latest) {
                JsonObject none = new JsonObject();
                none.addProperty("code", 200);
                none.addProperty("msg", "no update");
                return none;
            }
            JsonObject d = update.deepCopy();
            d.addProperty("pkg_url", "{host}/update/app-" + latest + ".apk");
            d.addProperty("pkg_md5", md5(apk(latest)));
            d.addProperty("increment_pkg_url", "{host}/update/patch-" + current + ".patch");
            d.addProperty("increment_pkg_md5", md5(patch(current)));
            d.addProperty("previous_pkg_md5", md5(apk(current)));
            return ApiServer.ok(d);
        });
        s.on("update/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            long version = Long.parseLong(name.replaceAll("\\D", ""));
            return new ApiServer.Raw(200, "application/vnd.android.package-archive",
                    name.startsWith("patch-") ? patch(version) : apk(version));
        });

        // the NLU ask and voice token hosts
        s.on("voice-skill/api/v2/text/ask", this::ask);
        s.on("os-skill/getToken", r -> {
            JsonObject config = new JsonObject();
            config.addProperty("productId", r.s("sn"));
            config.addProperty("productSecret", "secret-" + r.s("sn"));
            config.addProperty("osClientId", r.s("appKey"));
            config.addProperty("osClientSecret", "secret-" + r.s("appKey"));
            config.addProperty("ptfId", "ptf-" + r.s("deviceType"));
            JsonObject v2 = new JsonObject();
            v2.addProperty("xmAppKey", r.s("appKey"));
            v2.addProperty("xmAppSecret", r.s("appSecret"));
            v2.addProperty("credential", "cred-" + r.s("deviceId"));
            v2.addProperty("access_token", "voice-" + r.s("deviceId"));
            JsonObject d = new JsonObject();
            d.addProperty("credential", "cred-" + r.s("deviceId"));
            d.add("config", config);
            d.add("v2", v2);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("msg", "success");
            o.add("data", d);
            return o;
        });
    }

    /** The package of a version: a stand-in file naming its version number. */
    byte[] apk(long version) {
        return ("update " + version + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The bsdiff patch (jbsdiff) from the package of a version to the newest one. */
    byte[] patch(long from) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        io.sigpipe.jbsdiff.Diff.diff(apk(from), apk(s.obj("update").get("version_num").getAsLong()), out);
        return out.toByteArray();
    }

    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /** A new token pair for the user, as the login and refresh answers carry it. */
    JsonObject token(User u) {
        String token = "tk-" + u.uid + "-" + UUID.randomUUID();
        s.tokens.put(token, u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", "rt-" + u.uid);
        o.addProperty("expires_in", 7200);
        return o;
    }

    JsonObject baby(User u) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"baby_id", "nick_name", "gender", "birthday", "age_group", "logo_pic"}) {
            b.add(k, u.info.get(k));
        }
        return b;
    }

    /**
     * The poll of a QR code: status 0 until it is scanned; then a pay or activity code answers its
     * payment (pay_status 1 when paid, 0 when not) and a login code the user.
     */
    Object qrStatus(Req r) {
        Req made = qrCodes.get(r.s("sid"));
        if (made == null) {
            throw new Fail(404, "QR code " + r.s("sid") + " not known");
        }
        JsonObject d = new JsonObject();
        JsonArray cmds = new JsonArray();
        JsonObject cmdData = new JsonObject();
        d.addProperty("status", 0);
        if (!scanned.contains(r.s("sid"))) {
            // waiting for the scan
        } else if (made.s("pay_info") != null || made.b("is_vip") || "activity".equals(made.s("action"))) {
            JsonObject pay = new JsonObject();
            pay.addProperty("pay_status", (made.b("is_vip") ? s.vip : paidAlbumIn(made)) ? 1 : 0);
            cmds.add("pay");
            cmdData.addProperty("pay", pay.toString());
            d.addProperty("status", 1);
        } else {
            User u = s.user(s.data.get("login_uid").getAsLong());
            JsonObject login = token(u);
            login.addProperty("uid", String.valueOf(u.uid));
            login.addProperty("nick_name", u.info.get("nick_name").getAsString());
            login.addProperty("logo_pic", u.info.get("logo_pic").getAsString().replace("{host}", s.url));
            login.addProperty("client_os_type", 2);
            login.addProperty("baby_id", u.info.get("baby_id").getAsString());
            login.addProperty("gender", u.info.get("gender").getAsInt());
            login.addProperty("birthday", u.info.get("birthday").getAsString());
            login.addProperty("age_group", u.info.get("age_group").getAsString());
            JsonObject babyInfo = new JsonObject();
            for (String k : new String[]{"baby_id", "gender", "birthday", "age_group"}) {
                babyInfo.add(k, login.get(k));
            }
            login.add("baby_info", babyInfo);
            cmds.add("user_login");
            cmdData.addProperty("user_login", login.toString());
            d.addProperty("status", 1);
            d.addProperty("text", "Logged in");
        }
        d.add("wait_cmds", cmds);
        d.add("cmd_data", cmdData);
        return ApiServer.ok(d);
    }

    /** Whether the album that a pay QR code's pay_info names by album_id has been bought. */
    boolean paidAlbumIn(Req made) {
        String payInfo = made.s("pay_info");
        return payInfo != null && s.paidAlbums.contains(JsonParser.parseString(payInfo).getAsJsonObject().get("album_id").getAsLong());
    }

    JsonElement name(String list, long id) {
        return ApiServer.find(s.obj("age_grade").getAsJsonArray(list), "id", id).get("name");
    }

    void pay(User u, int integral, String what) {
        if (u.integral < integral) {
            throw new Fail(402, "not enough notes");
        }
        u.addIntegral(-integral, what);
    }

    int level(long exp) {
        JsonArray levels = s.array("levels_exp");
        int level = 0;
        while (level + 1 < levels.size() && exp >= levels.get(level + 1).getAsLong()) {
            level++;
        }
        return level + 1;
    }

    JsonObject levelInfo(User u) {
        JsonArray levels = s.array("levels_exp");
        int level = level(u.exp);
        long current = levels.get(level - 1).getAsLong();
        long next = level < levels.size() ? levels.get(level).getAsLong() : current;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.uid);
        o.addProperty("level", level);
        o.addProperty("current_exp", u.exp);
        o.addProperty("current_level_need_exp", current);
        o.addProperty("next_level_need_exp", next);
        o.addProperty("local_need_exp", Math.max(0, next - u.exp));
        o.addProperty("like_count", u.likes);
        o.addProperty("integral", u.integral);
        o.addProperty("vip_expiry_time", s.vip ? LocalDate.now().plusYears(1) + " 00:00:00" : "");
        return o;
    }

    JsonObject rankEntry(User u, int rank, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.uid);
        o.addProperty("nick_name", u.info.get("nick_name").getAsString());
        o.add("logo_pic", u.info.get("logo_pic"));
        o.addProperty("exp", u.exp);
        o.addProperty("level", level(u.exp));
        o.addProperty("rank", rank);
        o.addProperty("has_like", viewer != null && u.likedBy.contains(viewer.uid));
        return o;
    }

    Object expRank(Req r) {
        User viewer = s.user(r);
        List<User> sorted = new ArrayList<>(s.users.values());
        sorted.sort((a, b) -> Long.compare(b.exp, a.exp));
        List<JsonElement> list = new ArrayList<>();
        for (User u : sorted) {
            list.add(rankEntry(u, list.size() + 1, viewer));
        }
        JsonObject page = new JsonObject();
        page.add("rank_list", ApiServer.page(list, r.i("page"), r.i("count"), "current_page"));
        page.add("user_rank", rankEntry(viewer, sorted.indexOf(viewer) + 1, viewer));
        return ApiServer.ok(page);
    }

    /** The medal groups; a medal is had when the user's count for the group's metric reaches it. */
    JsonArray medals(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("medals")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            long count = metric(u, group.remove("metric").getAsString());
            int had = 0;
            for (JsonElement m : group.getAsJsonArray("medals")) {
                boolean have = count >= m.getAsJsonObject().remove("need").getAsLong();
                m.getAsJsonObject().addProperty("have", have);
                had += have ? 1 : 0;
            }
            group.addProperty("can_level_up", had < group.getAsJsonArray("medals").size() ? 1 : 0);
            out.add(group);
        }
        return out;
    }

    long metric(User u, String metric) {
        switch (metric) {
            case "sign_in_days":
                return u.signIns.size();
            case "dynasties":
                return u.passed.stream().filter(p -> p.startsWith("dynasty:")).count();
            case "poem_levels":
                return u.passed.stream().filter(p -> p.startsWith("poetry:")).count();
            case "albums_played":
                return u.plays.size();
            default:
                return 0;
        }
    }

    /** The daily tasks with their state today: 0 to do, 2 done; the award is 1 when all are done. */
    JsonArray tasks(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("daily_tasks")) {
            JsonObject t = e.getAsJsonObject();
            String type = t.get("task_type").getAsString();
            JsonObject o = new JsonObject();
            o.add("task_type", t.get("task_type"));
            o.add("task_title", t.get("task_title"));
            o.add("task_description", t.get("task_description"));
            o.addProperty("integral", t.get("integral").getAsString());
            JsonObject extra = new JsonObject();
            if (t.has("album_id")) {
                extra.add("album_id", t.get("album_id"));
            }
            int status;
            if (type.equals("daily_award")) {
                boolean all = allTasksDone(u);
                extra.addProperty("has_complete_all", all);
                status = u.dailyAwards.contains(LocalDate.now()) ? 2 : all ? 1 : 0;
            } else {
                status = taskDone(u, t) ? 2 : 0;
            }
            o.addProperty("task_status", status);
            o.add("extra", extra);
            out.add(o);
        }
        return out;
    }

    boolean taskDone(User u, JsonObject t) {
        switch (t.get("task_type").getAsString()) {
            case "sign_in":
                return u.signIns.contains(LocalDate.now());
            case "listen_time":
                return u.stayDay.equals(LocalDate.now()) && u.staySeconds >= t.get("need_seconds").getAsLong();
            case "buy_vip":
                return s.vip;
            default:
                return u.isDone(t.get("task_type").getAsString());
        }
    }

    /** All tasks but the award and buying VIP (which is optional) are done today. */
    boolean allTasksDone(User u) {
        for (JsonElement e : s.array("daily_tasks")) {
            String type = e.getAsJsonObject().get("task_type").getAsString();
            if (!type.equals("daily_award") && !type.equals("buy_vip") && !taskDone(u, e.getAsJsonObject())) {
                return false;
            }
        }
        return true;
    }

    int consecutiveDays(User u) {
        int days = 0;
        LocalDate day = u.signIns.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        while (u.signIns.contains(day)) {
            days++;
            day = day.minusDays(1);
        }
        return days;
    }

    JsonObject signInRecord(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("consecutive_days", consecutiveDays(u));
        o.addProperty("latest_date", u.signIns.isEmpty() ? 0
                : u.signIns.last().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        o.addProperty("status", u.signIns.contains(LocalDate.now()) ? 1 : 0);
        return o;
    }

    JsonArray calendar() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.obj("sign_in").getAsJsonArray("days")) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            day.remove("integral");
            day.addProperty("award_type", 1);
            out.add(day);
        }
        return out;
    }

    /** Marks today signed in and adds the notes of the day in the 7-day cycle; 2 if already done. */
    Object signIn(Req r) {
        User u = s.user(r);
        JsonObject o = new JsonObject();
        if (u.signIns.contains(LocalDate.now())) {
            o.addProperty("status", 2);
            o.addProperty("consecutiveDays", consecutiveDays(u));
            return ApiServer.ok(o);
        }
        int before = consecutiveDays(u);
        JsonArray days = s.obj("sign_in").getAsJsonArray("days");
        JsonObject day = days.get(before % days.size()).getAsJsonObject();
        u.signIns.add(LocalDate.now());
        u.addIntegral(day.get("integral").getAsInt(), "sign_in");
        o.addProperty("status", 1);
        o.addProperty("consecutiveDays", before);
        o.add("calendar", calendar().get(before % days.size()));
        JsonObject award = new JsonObject();
        award.addProperty("award_received_status", true);
        award.add("award_received_text", day.get("award_text"));
        o.add("award", award);
        return ApiServer.ok(o);
    }

    /**
     * The NLU ask: a text naming an album plays its first track; otherwise the first intent of
     * data.json whose word the text holds.
     */
    Object ask(Req r) {
        // the text comes form-encoded by the voice SDK: a plus is a space
        String text = String.valueOf(r.s("text")).replace('+', ' ').toLowerCase(Locale.ROOT);
        JsonObject nlu = new JsonObject();
        JsonArray directives = new JsonArray();
        JsonObject speech = new JsonObject();
        speech.addProperty("type", "PlainText");
        speech.addProperty("text", "OK");
        for (JsonElement e : s.array("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (!nlu.has("intent") && text.contains(a.get("title").getAsString().toLowerCase(Locale.ROOT))) {
                JsonObject track = ApiServer.find(s.array("tracks"), "album_id", a.get("album_id").getAsLong());
                nlu.addProperty("domain", "audio");
                nlu.addProperty("intent", "play");
                JsonObject stream = new JsonObject();
                stream.addProperty("url", "{host}/media/" + track.get("track_id").getAsString() + ".wav");
                JsonObject meta = new JsonObject();
                meta.addProperty("id", track.get("track_id").getAsString());
                meta.addProperty("albumId", a.get("album_id").getAsString());
                meta.add("title", track.get("title"));
                JsonObject item = new JsonObject();
                item.add("stream", stream);
                item.add("metaData", meta);
                JsonObject play = new JsonObject();
                play.addProperty("type", "AudioPlay.Play");
                play.add("audioItem", item);
                directives.add(play);
                speech.addProperty("text", "Playing " + a.get("title").getAsString());
            }
        }
        for (JsonElement e : s.array("nlu")) {
            for (JsonElement w : e.getAsJsonObject().getAsJsonArray("words")) {
                if (!nlu.has("intent") && text.contains(w.getAsString())) {
                    nlu.addProperty("domain", "player");
                    nlu.add("intent", e.getAsJsonObject().get("intent"));
                }
            }
        }
        JsonObject o = new JsonObject();
        if (!nlu.has("intent")) {
            o.addProperty("code", 404);
            o.addProperty("msg", "Sorry, I did not understand");
            return o;
        }
        nlu.add("slots", new JsonObject());
        JsonArray list = new JsonArray();
        list.add(nlu);
        JsonObject response = new JsonObject();
        response.add("outputSpeech", speech);
        response.add("directives", directives);
        JsonObject result = new JsonObject();
        result.add("nlu", list);
        result.add("response", response);
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("result", result);
        return o;
    }
}
