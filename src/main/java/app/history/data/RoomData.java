/*
 * Holds one match room, with its id, answer timeout, player list and a GameData list of questions.
 * clone copies both lists so that a copy can change membership without touching the original.
 * getOtherPlayer picks out the first player whose user id differs from the one given.
 */
package app.history.data;

import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.util.CommonUtils;

import java.util.ArrayList;

public class RoomData implements Cloneable {
    public int answer_timeout;
    public GameData game_data;
    public ArrayList<CompetitionUser> players;
    public String room_id;

    public int getAnswer_timeout() {
        return answer_timeout;
    }

    public GameData getGame_data() {
        return game_data;
    }

    /**
     * Scans players in list order and returns the first whose id differs from vipUserId; with
     * players [A(1), B(2)] and vipUserId 1, it returns B. It returns null when
     * CommonUtils.isCollectionEmpty reports no players, or when every player has that id.
     */
    public CompetitionUser getOtherPlayer(long vipUserId) {
        if (CommonUtils.isCollectionEmpty(players)) {
            return null;
        }
        for (CompetitionUser player : players) {
            if (player.getUser_id() != vipUserId) {
                return player;
            }
        }
        return null;
    }

    public ArrayList<CompetitionUser> getPlayers() {
        return players;
    }

    public String getRoom_id() {
        return room_id;
    }

    @Override
    public RoomData clone() {
        RoomData cloneData = null;
        try {
            // super.clone copies fields shallowly, so players and game_data are replaced with
            // copies next. The new lists still share their CompetitionUser and QuestionsBean
            // objects, so editing an element affects both rooms, while adding or removing an
            // element affects only one.
            cloneData = (RoomData) super.clone();
            cloneData.players = (ArrayList<CompetitionUser>) players.clone();
            cloneData.game_data = game_data.clone();
        } catch (CloneNotSupportedException e) {
            // After logging, the method returns whatever cloneData holds at that point, which is
            // null if super.clone itself threw.
            e.printStackTrace();
            CommonUtils.logError("RoomData", "CloneNotSupportedException");
        }
        return cloneData;
    }

    public static class GameData implements Cloneable {

        public ArrayList<AnswerBean.RoundBean.QuestionsBean> questions;

        public ArrayList<AnswerBean.RoundBean.QuestionsBean> getQuestions() {
            return questions;
        }

        @Override
        public GameData clone() throws CloneNotSupportedException {
            GameData cloneData = null;
            cloneData = (GameData) super.clone();
            // Copies the list but not the questions in it, so the clone and the original share
            // every QuestionsBean object.
            cloneData.questions = (ArrayList<AnswerBean.RoundBean.QuestionsBean>) questions.clone();
            return cloneData;
        }
    }
}
