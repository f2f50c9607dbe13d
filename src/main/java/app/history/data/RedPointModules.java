/*
 * Names the modules that can show a red point and joins their keys into one comma-separated
 * string. It sorts each key into one of two groups: modules tracked by a single long, or by a list
 * of long ids. The instance fields mirror those keys: the five single-data modules are long fields
 * and the five multi-data modules are List<Long> fields, with SerializedName where the Java name
 * differs from the key. Adding a module means a new key constant, an entry in MODULES and in one
 * group, and a matching field.
 */
package app.history.data;

import android.text.TextUtils;

import app.util.CommonUtils;

import java.util.List;

/**
 * 红点模块
 */
public class RedPointModules {

    /**
     * Each key appears in MODULES and in exactly one of SINGLE_DATA_MODULES or MULTI_DATA_MODULES.
     * The lookups compare with equals, so case and spelling must match exactly.
     */
    public static final String MODULE_EMOJI = "emoji";//表情
    public static final String MODULE_ACTIVITY = "activity";//福利活动
    public static final String MODULE_BUBBLE = "bubble";//泡泡
    public static final String MODULE_SUPER_SCHOLAR = "standalone_answer_questions";//超级学者
    public static final String MODULE_SKIN = "skin";//皮肤
    public static final String MODULE_FRIEND_APPLY = "friend_apply";//交友请求
    public static final String MODULE_HEAD_IMG = "head_img";//形象
    public static final String MODULE_HISTORY = "history";//历史
    public static final String MODULE_FEEDBACK = "feedback";//意见反馈
    public static final String MODULE_POEM = "poetry";//每日一诵


    /**
     * 需要数据的模块
     */
    public static final String[] MODULES = {MODULE_EMOJI, MODULE_ACTIVITY, MODULE_BUBBLE, MODULE_SUPER_SCHOLAR, MODULE_SKIN,
            MODULE_FRIEND_APPLY,MODULE_HEAD_IMG, MODULE_HISTORY,MODULE_FEEDBACK,MODULE_POEM};
    /**
     * 需要单个数据的模块
     */
    public static final String[] SINGLE_DATA_MODULES = {MODULE_EMOJI, MODULE_ACTIVITY, MODULE_BUBBLE,MODULE_FRIEND_APPLY,MODULE_FEEDBACK};
    /**
     * 需要多个数据的模块
     */
    public static final String[] MULTI_DATA_MODULES = {MODULE_SUPER_SCHOLAR, MODULE_SKIN, MODULE_HEAD_IMG,MODULE_HISTORY,MODULE_POEM};


    /**
     * Joins all ten keys in MODULES order, starting emoji,activity,bubble.
     */
    public static String getAllModules() {
        return getModulesStr(MODULES);
    }

    public static String getModules(List<String> modules) {
        // When CommonUtils.isCollectionEmpty reports the list empty, the result is null, not the
        // empty string that getModulesStr would give, so callers must handle null.
        if (CommonUtils.isCollectionEmpty(modules)) {
            return null;
        }

        // A pre-sized array lets toArray fill it in place instead of allocating another.
        String[] modulesArr = new String[modules.size()];
        return getModulesStr(modules.toArray(modulesArr));
    }

    public static String getModulesStr(String[] modules) {
        StringBuilder builder = new StringBuilder();
        // Adds a comma after every element except the last: {"emoji","skin"} gives "emoji,skin",
        // and a one-element array gives just that key. An empty array gives "", a null element is
        // appended as the text null, and a null array throws NullPointerException.
        for (int i = 0; i < modules.length; i++) {
            builder.append(modules[i]);
            if (i != modules.length - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * 是否是需要查询单个数据的红点
     */
    public static boolean isSingleDataRedPoint(String module) {
        // TextUtils.isEmpty is true for both null and "", so either returns false without
        // scanning.
        if(TextUtils.isEmpty(module)){
            return false;
        }

        // A linear scan over the five single-data keys; the first exact match returns true.
        for (String item : SINGLE_DATA_MODULES) {
            if (item.equals(module)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是需要查询多个数据的红点
     */
    public static boolean isMultiDataRedPoint(String module) {
        if(TextUtils.isEmpty(module)){
            return false;
        }
        // The same scan over the list-valued keys; an unknown key returns false from both this
        // method and isSingleDataRedPoint.
        for (String item : MULTI_DATA_MODULES) {
            if (item.equals(module)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 表情
     */
    public long emoji;
    /**
     * 福利活动
     */
    public long activity;
    /**
     * 泡泡
     */
    public long bubble;
    /**
     * 超级学者
     */
    @com.google.gson.annotations.SerializedName(value = "standalone_answer_questions")
    public List<Long> taldaRoIds;
    /**
     * 皮肤
     */
    public List<Long> skin;
    /**
     * 交友请求
     */
    @com.google.gson.annotations.SerializedName(value = "friend_apply")
    public long friendApply;
    /**
     * 历史
     */
    public List<Long> history;
    /**
     * 意见反馈
     */
    public long feedback;
    /**
     * 形象
     */
    @com.google.gson.annotations.SerializedName(value = "head_img")
    public List<Long> headImg;

    /**
     * 每日一诵
     */
    public List<Long> poetry;

    /**
     * Unless set, the long fields read 0 and the list fields read null, so list getters need a
     * null check.
     */
    public long getEmoji() {
        return emoji;
    }

    public long getActivity() {
        return activity;
    }

    public long getBubble() {
        return bubble;
    }

    /**
     * Filled from the standalone_answer_questions key through SerializedName; returns the stored
     * list itself.
     */
    public List<Long> getTaldaRoIds() {
        return taldaRoIds;
    }

    public List<Long> getSkin() {
        return skin;
    }

    public long getFriendApply() {
        return friendApply;
    }

    public List<Long> getPoetry() {
        return poetry;
    }

    public List<Long> getHistory() {
        return history;
    }

    public List<Long> getHeadImg() {
        return headImg;
    }

    public long getFeedback() {
        return feedback;
    }
}
