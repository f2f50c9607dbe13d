package com.miroria.wearkid.core.http.api.entity.learn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 速算等级：one level of the mental arithmetic game. Passed between screens as an intent extra.
 */
public class CalcLevel implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public CalcLevel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
