package com.miroria.wearkid.core.http.api.entity.helpservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帮助与反馈：the common question list, and the reply to a submitted question (code 0 means it
 * was taken).
 */
public class HelpService {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * 常见问题
     */
    public static class Data {
        @SerializedName("title")
        public String title;
        /**
         * The answer as HTML.
         */
        @SerializedName("answer")
        public String answer;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
