/*
 * Gson model of a feedback-record response: the root holds data, and data's list holds one
 * ReplyItem per question, with its description and creation time and the reply text and reply
 * time. Readers go through getData, then getList, then the item getters. Any level can be null
 * when the JSON lacks that key, because Gson leaves missing fields unset.
 */
package com.miroria.wearkid.core.http.api.entity.helpservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 反馈记录：one page of the user's feedback with the official replies.
 */
public class ReplyList {
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("list")
        public List<ReplyItem> list;

        public List<ReplyItem> getList() {
            return list;
        }

        public static class ReplyItem {
            @SerializedName("create_time")
            public String create_time;
            @SerializedName("question_desc")
            public String question_desc;
            @SerializedName("reply_time")
            public String reply_time;
            @SerializedName("question_replay")
            public String question_replay;
            /**
             * 1: replied. May be missing.
             */
            @SerializedName("status")
            public Integer status;

            public String getCreateTime() {
                return create_time;
            }

            public String getQuestionDesc() {
                return question_desc;
            }

            public String getReplyTime() {
                return reply_time;
            }

            public String getQuestionReplay() {
                return question_replay;
            }

            /**
             * Returns the boxed value as parsed, so it can be null. A caller that unboxes it to
             * compare with 1 gets a NullPointerException when the key was absent.
             */
            public Integer getStatus() {
                return status;
            }
        }
    }
}
