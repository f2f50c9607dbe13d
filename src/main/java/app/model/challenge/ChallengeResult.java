/*
 * A challenge round as read from JSON: its questions, the integral used and a uuid; Gson binds
 * question_list and used_integral to camelCase fields.
 */
package app.model.challenge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeResult {

    @SerializedName("question_list")
    public List<ChallengeQuestion> questionList;
    @SerializedName("used_integral")
    public int usedIntegral;
    public String uuid;

    public List<ChallengeQuestion> getQuestionList() {
        return questionList;
    }

    public int getUsedIntegral() {
        return usedIntegral;
    }

    public String getUuid() {
        return uuid;
    }
}
