package com.miroria.wearkid.core.http.api.entity.learn;

import com.google.gson.annotations.SerializedName;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 速算一轮：the questions of a round, the notes it cost and the uuid its result is sent back
 * under. Passed to the room screen as an intent extra.
 */
public class LearnRoundData implements Serializable {
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("used_integral")
    public int used_integral;
    @SerializedName("question_list")
    public List<AnswerBean.RoundBean.QuestionsBean> question_list;

    public String getUuid() {
        return uuid;
    }

    public int getUsedIntegral() {
        return used_integral;
    }

    public List<AnswerBean.RoundBean.QuestionsBean> getQuestionList() {
        return question_list;
    }

    /**
     * 一轮结果：whether the round was won and the notes it earned (0 once the daily cap is met).
     */
    public static class EndData {
        @SerializedName("victory")
        public boolean victory;
        @SerializedName("integral")
        public int integral;
    }
}
