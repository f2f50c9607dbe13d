package com.miroria.wearkid.core.http.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语音搜索提示词：the words that fly in on the voice search screen.
 */
public class HotTipsResult {
    @SerializedName("result")
    public List<String> result;

    public List<String> getResult() {
        return result;
    }
}
