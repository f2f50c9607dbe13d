/*
 * One multiple-choice challenge question read from JSON by Gson, with snake_case keys bound
 * through @SerializedName.
 */
package app.model.challenge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeQuestion {

    @SerializedName("question_id")
    public long questionId;

    public String question;
    /**
     * Indexes into options to mark the correct answer.
     */
    @SerializedName("true_option_index")
    public int trueOptionIndex;
    public List<String> options;

    public long getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public int getTrueOptionIndex() {
        return trueOptionIndex;
    }

    public List<String> getOptions() {
        return options;
    }

}
