package com.miroria.wearkid.core.http.api.entity.taldaro;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 一轮题目：the questions of a round and the notes (integral) it cost. uuid names the round when
 * its result is sent back.
 */
public class AnswerBean {
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("used_integral")
    public int used_integral;
    @SerializedName("round")
    public RoundBean round;

    public String getUuid() {
        return uuid;
    }

    public int getUsed_integral() {
        return used_integral;
    }

    public RoundBean getRound() {
        return round;
    }

    public static class RoundBean {
        @SerializedName("name")
        public String name;
        @SerializedName("question_count")
        public int question_count;
        @SerializedName("questions")
        public List<QuestionsBean> questions;

        public String getName() {
            return name;
        }

        public int getQuestion_count() {
            return question_count;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * A question with its options; true_option_index is the 0-based index of the right one.
         * Passed between screens inside intent extras.
         */
        public static class QuestionsBean implements Serializable {
            @SerializedName("question")
            public String question;
            @SerializedName("options")
            public List<String> options;
            @SerializedName("true_option_index")
            public int true_option_index;

            public String getQuestion() {
                return question;
            }

            public List<String> getOptions() {
                return options;
            }

            public int getTrue_option_index() {
                return true_option_index;
            }
        }
    }
}
