/*
 * Stand-in for the backend's content services (part of ApiServer): albums and tracks, home channels,
 * cards and banners, subjects, categories, recommendations, search, lyrics, play info and the media
 * files, play history and subscriptions, the activity (H5) pages, from the albums and tracks of
 * data.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import server.ApiServer.Fail;
import server.ApiServer.Raw;
import server.ApiServer.Req;
import server.ApiServer.User;

final class Catalog {
    static final String XXM = "miroria-openapi-xxm/";
    static final String JALTALOR = "miroria-api/openapi-jaltalor/";
    final ApiServer s;

    Catalog(ApiServer s) {
        this.s = s;
        // an album's free tracks past those listed, up to its numbered_tracks: "<album title> <n>"
        for (JsonElement e : s.array("albums")) {
            JsonObject a = e.getAsJsonObject();
            int listed = 0;
            for (JsonElement t : s.array("tracks")) {
                listed += t.getAsJsonObject().get("album_id").equals(a.get("album_id")) ? 1 : 0;
            }
            for (int n = listed + 1; a.has("numbered_tracks") && n <= a.get("numbered_tracks").getAsInt(); n++) {
                JsonObject t = new JsonObject();
                t.addProperty("track_id", a.get("album_id").getAsLong() * 100 + n);
                t.add("album_id", a.get("album_id"));
                t.addProperty("title", a.get("title").getAsString() + " " + n);
                t.addProperty("duration", 30);
                t.addProperty("is_free", 1);
                t.addProperty("lyric", "");
                s.array("tracks").add(t);
            }
        }
        s.on(XXM + "ops/query_album", r -> albumInfo(album(r.l("album_id")), guest(r)));
        s.on(XXM + "albums/get_batch", r -> {
            JsonArray out = new JsonArray();
            for (long id : ids(r.s("ids"))) {
                JsonObject a;
                try {
                    a = album(id);
                } catch (Fail e) {
                    // an album that the catalogue no longer has is left out
                    continue;
                }
                out.add(albumInfo(a, guest(r)));
            }
            return out;
        });
        s.on(JALTALOR + "xxm/tracks/get_batch", r -> {
            JsonArray out = new JsonArray();
            for (long id : ids(r.s("ids"))) {
                JsonObject t = track(id);
                JsonObject o = new JsonObject();
                o.addProperty("track_id", id);
                o.addProperty("album_id", t.get("album_id").getAsLong());
                o.addProperty("source_track_id", id);
                o.addProperty("title", t.get("title").getAsString());
                o.addProperty("duration", t.get("duration").getAsInt());
                o.addProperty("is_free", t.get("is_free").getAsInt());
                o.addProperty("is_paid", paidTrack(t) ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        s.on(XXM + "ops/query_tracks", this::tracks);
        s.on(XXM + "get_xxm_simple_info", this::simplePlayInfo);
        s.on(XXM + "get_xxm_play_info", this::playInfo);
        s.on("miroria-openapi-iot/api/custom/course_authorization", r -> ApiServer.ok(s.obj("course")));
        s.on(JALTALOR + "smallClientApi/tracks/get_track_document_lrc", r -> lyric(r.l("track_id")));
        s.on("lyric/", r -> lyric(Long.parseLong(r.path.substring(6))));
        s.on("media/", r -> media(r.path.substring(6)));
        s.on("download/", this::download);
        s.on("img/", r -> new Raw(200, "image/png", ApiServer.image(r.path)));
        s.on("web/", this::page);

        s.on(XXM + "ops/query_purchase_status", r -> {
            long albumId = Long.parseLong(r.s("album_id"));
            JsonObject a = album(albumId);
            JsonArray out = new JsonArray();
            // asked for a track, the album's permission tells whether the user may play it
            User u = r.s("track_id") == null ? null : guest(r);
            boolean mayPlay = s.paidAlbums.contains(albumId) || u != null && u.exchangedTracks.contains(r.l("track_id"));
            out.add(permission(albumId, mayPlay, a.get("is_limit_free").getAsInt() == 1));
            if (r.s("track_id") != null) {
                out.add(permission(r.l("track_id"), mayPlay, false));
            }
            return out;
        });
        s.on(XXM + "albums/get_album_purchase", r -> {
            User u = s.user(r);
            List<JsonElement> list = new ArrayList<>();
            for (long id : s.paidAlbums) {
                JsonObject o = new JsonObject();
                o.addProperty("album_id", id);
                o.addProperty("item_id", album(id).get("source_id").getAsLong());
                o.addProperty("order_id", "order-" + u.uid + "-" + id);
                o.addProperty("uid", u.uid);
                list.add(o);
            }
            if ("desc".equalsIgnoreCase(r.s("sort"))) {
                Collections.reverse(list);
            }
            return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
        });

        // home
        s.on("miroria-api/api/app/getChannelList", this::channels);
        s.on("miroria-api/api/app/getBannerList", r -> {
            JsonObject result = new JsonObject();
            result.add("bannerList", s.obj("banners").has(r.s("id")) ? s.obj("banners").get(r.s("id")) : new JsonArray());
            result.add("channel", ApiServer.find(s.obj("app_config").getAsJsonArray("list"), "id", r.s("id")));
            return result("result", result);
        });
        s.on("miroria-api/api/app/getChannelCardPage", this::cards);
        s.on("miroria-api/api/resource/getSubject", this::subject);
        s.on(JALTALOR + "xxm/get_recommend_album_page", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement id : s.array("recommend_albums")) {
                list.add(albumInfo(album(id.getAsLong()), guest(r)));
            }
            return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
        });
        s.on(XXM + "ops/query_category_albums", r -> {
            List<String> payTypes = r.s("pay_type") == null || r.s("pay_type").isEmpty()
                    ? null : Arrays.asList(r.s("pay_type").split(","));
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.array("albums")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("category").getAsInt() == r.i("xxm_category_id")
                        && (payTypes == null || payTypes.contains(a.get("new_pay_type").getAsString()))) {
                    list.add(albumInfo(a, guest(r)));
                }
            }
            return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
        });
        s.on(JALTALOR + "smallClientLocalApi/app_content_category_album/list", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.array("albums")) {
                if (e.getAsJsonObject().get("category").getAsString().equals(r.s("categoryId"))) {
                    list.add(albumItem(e.getAsJsonObject()));
                }
            }
            JsonObject page = ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
            page.add("albums", page.remove("list"));
            return page;
        });
        s.on(JALTALOR + "xxm/get_custom_recommend_content", r -> {
            JsonObject rec = s.obj("custom_recommend").getAsJsonObject(r.s("recommend_type"));
            if (rec == null) {
                throw new Fail(404, "no recommendation of type " + r.s("recommend_type"));
            }
            JsonObject page = new JsonObject();
            page.add("title", rec.get("title"));
            JsonArray items = new JsonArray();
            // an item is an album's id, or a link of its own type and value: an album (2), a
            // subject (4), or one that brings its title and image (the activity QR, 24)
            for (JsonElement item : rec.getAsJsonArray("items")) {
                JsonObject o = item.isJsonObject() ? item.getAsJsonObject().deepCopy() : new JsonObject();
                if (!item.isJsonObject()) {
                    o.addProperty("link_type", 2);
                    o.addProperty("link_value", item.getAsString());
                }
                String value = o.get("link_value").getAsString();
                if (o.get("link_type").getAsInt() == 2) {
                    JsonObject a = album(Long.parseLong(value));
                    o.add("img_url", a.get("cover_path"));
                    o.add("title", a.get("title"));
                    o.add("new_pay_type", a.get("new_pay_type"));
                } else if (o.get("link_type").getAsInt() == 4) {
                    JsonObject subject = ApiServer.find(s.array("subjects"), "id", value);
                    o.add("img_url", subject.get("imgUrl"));
                    o.add("title", subject.get("name"));
                }
                o.addProperty("rank", items.size() + 1);
                o.add("link_name", o.get("title"));
                items.add(o);
            }
            page.add("content_list", items);
            return ApiServer.ok(page);
        });
        s.on(JALTALOR + "xxm/check_custom_recommend_type_exist", r -> {
            JsonObject map = new JsonObject();
            String type = r.s("recommend_type_list");
            if (s.obj("custom_recommend").has(type)) {
                map.add(type, s.obj("custom_recommend").getAsJsonObject(type).get("title"));
            }
            return ApiServer.ok(map);
        });
        s.on(XXM + "search/albums", r -> {
            String q = String.valueOf(r.s("q")).toLowerCase(Locale.ROOT);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.array("albums")) {
                JsonObject a = e.getAsJsonObject();
                if ((a.get("title").getAsString() + " " + a.get("description").getAsString()).toLowerCase(Locale.ROOT).contains(q)) {
                    list.add(albumInfo(a, guest(r)));
                }
            }
            return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
        });
        s.on(XXM + "os/get_hot_word_list", r -> result("result", s.array("hot_words")));

        // play history and subscriptions
        s.on(XXM + "play_history/upload", r -> {
            User u = s.user(r);
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"album_id", "track_id", "start_at", "end_at", "duration", "break_second"}) {
                rec.addProperty(k, r.l(k));
            }
            track(r.l("track_id"));
            u.plays.removeIf(p -> p.get("album_id").getAsLong() == r.l("album_id"));
            u.plays.add(0, rec);
            return base();
        });
        s.on(XXM + "play_history/get_by_baby_id", r -> {
            User u = s.user(r);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : u.plays) {
                JsonObject item = p.deepCopy();
                JsonObject a = album(p.get("album_id").getAsLong());
                item.add("album_title", a.get("title"));
                item.add("cover_path", a.get("cover_path"));
                item.add("track_title", track(p.get("track_id").getAsLong()).get("title"));
                list.add(item);
            }
            return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
        });
        s.on(XXM + "subscribe/add_with_remind", r -> {
            album(r.l("album_id"));
            s.user(r).subscriptions.add(r.l("album_id"));
            return base();
        });
        s.on(XXM + "subscribe/delete_with_remind", r -> {
            s.user(r).subscriptions.remove(r.l("album_id"));
            return base();
        });
        s.on(XXM + "subscribe/update_remind", r -> {
            if (!s.user(r).subscriptions.contains(r.l("album_id"))) {
                throw new Fail(404, "album " + r.l("album_id") + " is not subscribed");
            }
            return ApiServer.ok(null);
        });
        s.on(XXM + "subscribe/is_subscribe", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("subscribe_status", s.user(r).subscriptions.contains(r.l("album_id")) ? 1 : 0);
            return o;
        });
        s.on(XXM + "subscribe/get_albums_with_remind", r -> {
            User u = s.user(r);
            List<JsonElement> list = new ArrayList<>();
            for (long id : u.subscriptions) {
                list.add(albumInfo(album(id), u));
            }
            Collections.reverse(list);
            return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
        });
    }

    /** {"code":0,"msg":"success"}, the answer of calls that return no data. */
    static JsonObject base() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        return o;
    }

    static JsonObject result(String key, JsonElement value) {
        JsonObject o = base();
        o.add(key, value);
        return o;
    }

    User guest(Req r) {
        try {
            return s.user(r);
        } catch (Fail notLoggedIn) {
            return null;
        }
    }

    static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        for (String id : String.valueOf(csv).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    JsonObject album(long id) {
        return ApiServer.find(s.array("albums"), "album_id", id);
    }

    JsonObject track(long id) {
        return ApiServer.find(s.array("tracks"), "track_id", id);
    }

    /** Whether the album plays whole: free, bought, or free with VIP while VIP. */
    boolean owns(long albumId) {
        JsonObject a = album(albumId);
        int type = a.get("new_pay_type").getAsInt();
        return type == 0 || s.paidAlbums.contains(albumId) || s.vip && (type == 1 || type == 3);
    }

    /** A track that must be bought or unlocked: not free, in an album that is not free. */
    boolean paidTrack(JsonObject t) {
        return t.get("is_free").getAsInt() == 0 && album(t.get("album_id").getAsLong()).get("new_pay_type").getAsInt() != 0;
    }

    /** The album as AlbumInfo, with is_paid and need_remind for the user when known. */
    JsonObject albumInfo(JsonObject a, User u) {
        JsonObject o = a.deepCopy();
        o.remove("category");
        o.remove("description");
        long id = a.get("album_id").getAsLong();
        o.addProperty("is_paid", s.paidAlbums.contains(id) ? 1 : 0);
        o.addProperty("need_remind", u != null && u.subscriptions.contains(id));
        return o;
    }

    /** The album as the AlbumItem of subjects and category lists. */
    JsonObject albumItem(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("album_id").getAsString());
        o.addProperty("originId", a.get("album_id").getAsString());
        o.add("name", a.get("title"));
        o.add("imgUrl", a.get("cover_path"));
        o.add("description", a.get("description"));
        o.addProperty("isPaid", s.paidAlbums.contains(a.get("album_id").getAsLong()) ? 1 : 0);
        o.add("newPayType", a.get("new_pay_type"));
        o.add("priceType", a.get("new_pay_type"));
        o.add("categoryId", a.get("category"));
        int count = 0;
        for (JsonElement t : s.array("tracks")) {
            count += t.getAsJsonObject().get("album_id").equals(a.get("album_id")) ? 1 : 0;
        }
        o.addProperty("audioCount", count);
        return o;
    }

    static JsonObject permission(long key, boolean paid, boolean limitFree) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", paid);
        o.addProperty("is_limit_free", limitFree);
        return o;
    }

    Object tracks(Req r) {
        JsonObject a = album(r.l("album_id"));
        boolean owned = owns(r.l("album_id"));
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : s.array("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("album_id").equals(a.get("album_id"))) {
                JsonObject o = new JsonObject();
                o.add("record_id", t.get("track_id"));
                o.add("album_id", t.get("album_id"));
                o.add("uid", a.get("album_uid"));
                o.add("title", t.get("title"));
                o.add("duration", t.get("duration"));
                o.add("created_at", a.get("created_at"));
                o.addProperty("status", 1);
                o.addProperty("is_paid", paidTrack(t));
                o.addProperty("is_try_out", !paidTrack(t) && a.get("new_pay_type").getAsInt() != 0 && !owned);
                o.addProperty("is_user_limit_free", false);
                list.add(o);
            }
        }
        if ("desc".equalsIgnoreCase(r.s("sort"))) {
            Collections.reverse(list);
        }
        return ApiServer.page(list, r.i("page"), r.i("count"), "cur_page");
    }

    Object simplePlayInfo(Req r) {
        JsonObject t = track(r.l("track_id"));
        JsonObject o = new JsonObject();
        o.addProperty("play_path", "{host}/media/" + t.get("track_id").getAsString() + ".wav");
        o.addProperty("is_free", !paidTrack(t));
        o.addProperty("is_paid", paidTrack(t));
        o.addProperty("total_length", ApiServer.silence(t.get("duration").getAsInt()).length);
        return o;
    }

    /**
     * Play info of a track, for a guest too: a paid one is refused unless the album is owned or the
     * user exchanged the track.
     * file_id and ep are encrypted as the EncryptUtilForSDK stand-in decrypts them (AES/ECB with
     * "wearkid-fileid-k" over the space-padded file name; RC4 with "wearkid-ep-key" over
     * "buyKey-sign-token-timestamp"); the download route then checks the sign.
     */
    Object playInfo(Req r) throws Exception {
        User u = guest(r);
        JsonObject t = track(r.l("track_id"));
        JsonObject o = new JsonObject();
        if (paidTrack(t) && !owns(t.get("album_id").getAsLong()) && (u == null || !u.exchangedTracks.contains(r.l("track_id")))) {
            o.addProperty("error_no", 403);
            o.addProperty("error_desc", "This track has not been bought");
            return o;
        }
        String name = t.get("track_id").getAsString() + ".wav";
        byte[] padded = Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), (name.length() / 16 + 1) * 16);
        Arrays.fill(padded, name.length(), padded.length, (byte) ' ');
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("wearkid-fileid-k".getBytes(StandardCharsets.UTF_8), "AES"));
        long time = System.currentTimeMillis();
        String ep = "bk" + (u == null ? 0 : u.uid) + "-" + sign(name, time) + "-" + Integer.toHexString(String.valueOf(r.s("access_token")).hashCode()) + "-" + time;
        Cipher rc4 = Cipher.getInstance("RC4");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("wearkid-ep-key".getBytes(StandardCharsets.UTF_8), "RC4"));
        int seconds = t.get("duration").getAsInt();
        o.addProperty("file_id", Base64.getEncoder().encodeToString(aes.doFinal(padded)));
        o.addProperty("ep", Base64.getEncoder().encodeToString(rc4.doFinal(ep.getBytes(StandardCharsets.UTF_8))));
        o.addProperty("duration", seconds);
        o.addProperty("api_version", "1.0.0");
        o.addProperty("domain", "{host}");
        o.addProperty("total_length", ApiServer.silence(seconds).length);
        return o;
    }

    static String sign(String name, long time) {
        return Integer.toHexString((name + time).hashCode());
    }

    /** A signed download of a paid track's file. */
    Object download(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!sign(name, r.l("timestamp")).equals(r.s("sign"))) {
            return new Raw(403, "text/plain", "bad sign".getBytes());
        }
        return media(name);
    }

    /** An activity page (jump type 7): its link asks the app's JS bridge to open the album it names. */
    Object page(Req r) {
        JsonObject p = s.obj("pages").getAsJsonObject(r.path.substring(4));
        String title = p.get("title").getAsString();
        JsonObject a = album(p.get("album").getAsLong());
        String album = a.get("title").getAsString();
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + "<a href=\"#\" onclick=\"jsBridge.openPageByType(2, '" + a.get("album_id") + "', '" + album + "')\">"
                + album + "</a></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    Object lyric(long trackId) {
        String text = track(trackId).get("lyric").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.addProperty("lyric", text);
        o.addProperty("lyric_url", "{host}/lyric/" + trackId);
        return o;
    }

    Object media(String name) {
        return new Raw(200, "audio/wav", ApiServer.silence(track(Long.parseLong(name.replace(".wav", ""))).get("duration").getAsInt()));
    }

    /** The channel list; paramString is the AES-encrypted JSON of the device and user. */
    Object channels(Req r) throws Exception {
        JsonObject params;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_HEX".getBytes(), "AES"),
                    new IvParameterSpec("0392039203920300".getBytes()));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(r.s("paramString").replace(' ', '+')));
            params = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(400, "paramString does not decrypt");
        }
        if (!params.has("appKey") || !params.has("deviceId")) {
            throw new Fail(400, "paramString lacks appKey or deviceId");
        }
        return result("result", s.obj("app_config"));
    }

    Object cards(Req r) {
        String channel = r.s("id");
        JsonArray all = s.obj("cards").getAsJsonArray(channel);
        if (all == null) {
            throw new Fail(404, "no channel " + channel);
        }
        List<JsonElement> list = new ArrayList<>();
        if (r.b("need_recommend")) {
            JsonObject card = new JsonObject();
            card.addProperty("id", "card-recommend");
            card.addProperty("channelId", channel);
            card.addProperty("title", "For You");
            card.addProperty("styleSign", "w_1_n");
            JsonArray datas = new JsonArray();
            for (JsonElement id : s.array("recommend_albums")) {
                JsonObject a = album(id.getAsLong());
                JsonObject d = new JsonObject();
                d.addProperty("id", "rec-" + id.getAsString());
                d.add("title", a.get("title"));
                d.add("iconPath", a.get("cover_path"));
                d.addProperty("jumpType", 2);
                d.addProperty("jumpValue", id.getAsString());
                d.addProperty("linkOriginId", id.getAsString());
                d.add("newPayType", a.get("new_pay_type"));
                JsonObject extra = new JsonObject();
                extra.addProperty("isRecommend", true);
                d.add("extra", extra);
                datas.add(d);
            }
            card.add("cardDatas", datas);
            list.add(card);
        }
        all.forEach(list::add);
        JsonObject page = ApiServer.page(list, r.i("pageNo"), r.i("pageSize"), "pageNo");
        JsonObject pageData = new JsonObject();
        pageData.add("count", page.get("total_count"));
        pageData.add("totalPage", page.get("total_page"));
        pageData.add("pageNo", page.get("pageNo"));
        pageData.addProperty("pageSize", r.i("pageSize"));
        pageData.add("list", page.get("list"));
        JsonObject result = new JsonObject();
        result.add("page", pageData);
        return result("result", result);
    }

    Object subject(Req r) {
        JsonObject subject = ApiServer.find(s.array("subjects"), "id", r.s("id"));
        JsonObject entity = subject.deepCopy();
        JsonArray albums = new JsonArray();
        for (JsonElement id : subject.getAsJsonArray("albums")) {
            albums.add(albumItem(album(id.getAsLong())));
        }
        entity.add("albums", albums);
        JsonObject result = new JsonObject();
        result.add("entity", entity);
        return result("result", result);
    }
}
