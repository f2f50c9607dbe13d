package com.jaltalor.platform.player.audio.entity;

import java.io.Serializable;

/**
 * 播放器扩展信息。
 * 通过该类中的标记和数据确定业务类型才进行相应的逻辑操作。
 */

public class PlayerExtra implements Serializable{
    /**
     * These codes form the first part of every tag, so each must stay distinct. The declaration
     * order does not follow value order.
     */
    public static final byte TYPE_DEFAULT = 0;
    public static final byte TYPE_SEARCH = 2;
    public static final byte TYPE_ALBUM = 1;
    public static final byte TYPE_DOWNLOADED = 3;
    public static final byte TYPE_PAY_TRIAL = 4;
    /** 商品连带音频. */
    public static final byte TYPE_SUBJECT_AUDIO = 5;
    /** 付费专辑连带音频. */
    public static final byte TYPE_PAY_ALBUM = 6;

    /** 精品课知识地图. */
    public static final byte TYPE_KNOWLEDGE_CARD = 7;

    /**
     * 私人订制的音频.
     */
    public static final byte TYPE_CUSTOM_AUDIO = 8;

    /**
     * 用户SDK相关.
     */
    public static final byte TYPE_USER_SDK = 9;

    /** 本地音频. */
    public static final byte TYPE_LOCAL = 10;
    /**
     * 资源类型ID. 创建标签的时候需要再在这里加上该类型，避免资源类型冲突。
     */
    public byte type;
    /**
     * 页面源标签.
     */
    public String tag;

    /**
     * Separates the type code from the id. For example, getTag(42L, TYPE_ALBUM) gives "1___42".
     */
    public static final String TAG_SPLIT = "___";
    /**
     * 业务数据,如：
     *  <li>搜索的结果列表{@link java.util.ArrayList List(Sound)}.</li>
     *  <li>专辑热门声音{@link java.util.ArrayList List(Sound}.</li>
     *  <li>下载的记录{@link java.util.ArrayList List(Sound}.</li>
     *  <li>商品互动连带音频{@link java.util.ArrayList List(Sound)}</li>
     *  <li>付费专辑联动音频{@link java.util.ArrayList List(Sound)}</li>
     *  <li>知识地图音频列表{@link java.util.ArrayList List(Sound)}</li>
     */
    public Serializable data;

    /**
     *
     * @param data     业务逻辑，如:可以是音频列表
     * @param header   标签的后半部分
     * @param pageType 见常量：TYPE_XXX
     */
    public PlayerExtra(Serializable data, String header, byte pageType) {
        this.data = data;
        this.type = pageType;
        // The byte is concatenated as its decimal value, so type 6 with header "abc" gives
        // "6___abc". A null header gives "6___null".
        this.tag = pageType + TAG_SPLIT + header;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Uses the same format as the constructor, so a lookup tag matches one built from the same id
     * and type.
     */
    public static String getTag(String id, byte pageType) {
        return pageType + TAG_SPLIT + id;
    }

    public static String getTag(long id, byte pageType) {
        return pageType + TAG_SPLIT + id;
    }
}
