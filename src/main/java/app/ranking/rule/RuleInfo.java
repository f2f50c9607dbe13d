/*
 * Holds one rule's title and rich-intro text, and defines the tag strings that name each rule. The
 * same tags act as the Gson field names in RuleSet and as the keys RuleSet.getRule matches.
 */
package app.ranking.rule;

public class RuleInfo {

    public static final String HEAT = "album_heat_rank"; // 热度榜
    //快算榜
    public static final String RANK_QUICK_CALCULATE = "quick_calculate_rank";
    //新概念榜
    public static final String RANK_NEW_CONCEPT = "new_concept_rank";
    //申请加好友
    public static final String APPLY_FRIEND = "apply_friend";
    // 定时听
    public static final String TIMING_PLAY = "timing_play";
    // 注销账号
    public static final String ACCOUNT_CANCELLATION = "del_account";
    // 全家任务
    public static final String FAMILY_TASK = "family_task";
    // 黑名单设置
    public static final String ALBUM_BLACK_LIST = "album_black_list";
    // 图书馆
    public static final String LIBRARY = "library";
    // 协助解锁
    public static final String PARTNERS_UNLOCK_ALBUM = "partners_unlock_album";

    public String title;

    /**
     * Gson maps the rich_intro JSON key to this field, while title binds by its own name.
     */
    @com.google.gson.annotations.SerializedName("rich_intro")
    public String richIntro;

    public String getRichIntro() {
        return richIntro;
    }

    public String getTitle() {
        return title;
    }

}
