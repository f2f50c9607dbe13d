/*
 * Builds the text frames the client sends over the websocket, and holds the payload types
 * exchanged with it. Each frame has the form client|action|uid|{json}, and the JSON object always
 * ends with the shared app key, version code and device id kept in COMMON. OrderData renders its
 * own JSON through toString, which order() appends as is. ReconnectData and GameEndData just hold
 * values through fields and accessors. The integer codes name server error conditions.
 */
package com.miroria.wearkid.websocket;

import androidx.annotation.Keep;

import app.util.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;

@Keep
public class Command {

    /**
     * 匹配满员了
     */
    public static final int CODE_NO_NUM = 40012;
    /**
     * 房间已删除
     */
    public static final int CODE_ROOM_NOT_EXIST = 40013;
    /**
     * 游戏已完结
     */
    public static final int CODE_GAME_END = 40016;
    /**
     * 用户在其他设备登录了
     */
    public static final int CODE_ON_OTHER_DEVICE = 40019;

    /**
     * app_key
     * device_id:设备唯一标识
     * version_code:5300018
     */
    public static final String COMMON = "\"app_key\":\"YOUR_APP_KEY\"," +
            "\"version_code\":\"" + 5300018 + "\"," +
            "\"device_id\":\"" + CommonUtils.loadOrCreateUuid() + "\"";

    /**
     * COMMON is a bare run of key-value pairs with no braces, built once when the class loads, so
     * the device id it embeds stays fixed for the process. COMMON_DATA wraps it as a whole final
     * segment, so reconnect(42) gives
     * client|reconnect|42|{"app_key":...,"version_code":...,"device_id":...}.
     */
    public static final String COMMON_DATA = "|{" + COMMON + "}";

    /**
     * room_id:房间号
     * app_key
     * device_id:设备唯一标识
     * version_code:5300018
     */
    public static String loadComplete(long uid, String roomId) {
        // room_id is written as a quoted string first, then a comma and the common fields, all
        // inside one object.
        return "client|load_complete|" + uid + "|{" +
                "\"room_id\":\"" + roomId + "\"," +
                COMMON + "}";
    }

    /**
     * 重连
     */
    public static String reconnect(long uid) {
        return "client|reconnect|" + uid + COMMON_DATA;
    }


    /**
     * question_index:当前题目下标
     * is_true:答案是否正确
     * type:是点击选项导致的命令1,是倒计时结束导致的命令2
     * app_key:
     * version_code:
     * device_id:
     */
    public static String order(long uid, OrderData data) {
        // No braces are added here because OrderData.toString supplies the whole object, including
        // the common fields.
        return "client|order|" + uid + "|" + data.toString();
    }

    /**
     * app_key:
     * version_code:
     * device_id:
     */
    public static String match(long uid) {
        return "client|match|" + uid + COMMON_DATA;
    }

    /**
     * app_key:
     * version_code:
     * device_id:
     */
    public static String cancelMatch(long uid) {
        // Same frame as match(), with only the action name changed.
        return "client|cancel_match|" + uid + COMMON_DATA;
    }

    @Keep
    public static class OrderData {

        // 点击选项
        public final static int TYPE_CLICK = 1;
        // 倒计时
        public final static int TYPE_TIMEOUT = 2;

        public String room_id;
        /**
         * 问题的index
         */
        public int question_index;
        /**
         * 是否正确选项
         */
        public boolean is_true;
        /**
         * 命令类型，点击1，倒计时2
         */
        public int type;

        public OrderData(String room_id, int question_index, boolean is_true, int type) {
            this.room_id = room_id;
            this.question_index = question_index;
            this.is_true = is_true;
            this.type = type;
        }

        @Override
        public String toString() {
            // Example: new OrderData("r1", 3, true, TYPE_CLICK) gives
            // {"room_id":"r1","question_index":3,"is_true":true,"type":1, followed by the common
            // fields and a closing brace. The index, boolean and type are unquoted; room_id is
            // quoted.
            return "{\"room_id\":\"" + room_id + '\"' +
                    ",\"question_index\":" + question_index +
                    ",\"is_true\":" + (is_true ? "true" : "false") +
                    ",\"type\":" + type +
                    ("," + Command.COMMON + '}');
        }
    }

    @Keep
    public static class ReconnectData implements Serializable, Cloneable {

        public static final long serialVersionUID = 1L;

        public String room_id;
        public int next_question_index;
        public HashMap<String, Integer> mPlayerScores;

        public int getNext_question_index() {
            return next_question_index;
        }

        /**
         * The accessor names use player_scores while the backing field is mPlayerScores.
         */
        public HashMap<String, Integer> getPlayer_scores() {
            return mPlayerScores;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setNext_question_index(int next_question_index) {
            this.next_question_index = next_question_index;
        }

        public void setPlayer_scores(HashMap<String, Integer> player_scores) {
            this.mPlayerScores = player_scores;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        @Override
        public String toString() {
            return "ReconnectData{" +
                    "room_id='" + room_id + '\'' +
                    ", next_question_index=" + next_question_index +
                    ", playerScores=" + mPlayerScores +
                    '}';
        }

        @Override
        public ReconnectData clone() {
            ReconnectData obj = null;
            try{
                // super.clone copies fields shallowly, so the score map is cloned on the next line
                // to let the copy's scores change without touching the original. HashMap.clone is
                // itself shallow, but the Integer values it shares are immutable.
                obj = (ReconnectData) super.clone();
                obj.mPlayerScores = (HashMap<String, Integer>) mPlayerScores.clone();
                return obj;
            }catch(CloneNotSupportedException e){
                e.printStackTrace();
            }
            // This line is reached only when super.clone throws, and obj is then still null, so
            // null is returned.
            CommonUtils.logError("Command", "CloneNotSupportedException");
            return obj;
        }
    }

    /**
     * Holds the results of a finished game: winner ids, points received, a remaining chance count,
     * achievement title details and the final score map.
     */
    @Keep
    public static class GameEndData {
        public long game_win_uid;
        public long stage_win_uid;
        public int receive_integral;
        public int user_not_vip_roompk_chance;
        public String room_id;
        public String new_achievement_title_name;
        public String new_achievement_title_img_url;
        public HashMap<String, Integer> player_scores;


        public long getGame_win_uid() {
            return game_win_uid;
        }

        public HashMap<String, Integer> getPlayer_scores() {
            return player_scores;
        }

        public int getReceive_integral() {
            return receive_integral;
        }

        public long getStage_win_uid() {
            return stage_win_uid;
        }

        public String getTitleImgUrl() {
            return new_achievement_title_img_url;
        }

        public String getTitleName() {
            return new_achievement_title_name;
        }

        public int getUser_not_vip_roompk_chance() {
            return user_not_vip_roompk_chance;
        }
    }

}
