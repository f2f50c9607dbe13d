/*
 * Maps each traced screen to the ids its page events are reported under, and names the events that
 * carry no meta id. Each PageMateId entry takes a view id and a page name, and its constructor
 * derives the exit id from the view id. toTracePage and toTracePageList wrap the view id, name and
 * exit id into TraceParams for the trace library. NonType pairs a meta id of 0 with the string id
 * under which the server knows the event.
 */
package com.miroria.wearkid.utils.trace;

import app.util.trace.TraceParams;

import java.util.List;

public class TraceConst {

    /**
     * page - mate id
     */
    public enum PageMateId {
        // for default
        PAGE_TODO(0, ""),
        /**
         * Worked example: PAGE_SPLASH has view id 52917, so its exit id is 52918.
         */
        PAGE_SPLASH(52917, "page_splash"),
        PAGE_SIGN_DIALOG(58866, "sign_in_page"),
        PAGE_HOME(52910, "page_home"),
        PAGE_HOME_LEARNING(55713, "page_home_learning"),
        /**
         * Neighbouring entries such as 52937 and 52939 step by 2, so each derived exit id (52938)
         * falls in the gap and no two pages share an exit id.
         */
        PAGE_HOME_SCHOLAR(52937, "page_home_scholar"),
        PAGE_HOME_LIST(52939, "page_home_list"),
        PAGE_HOME_CATEGORY(52941, "page_home_category"),
        PAGE_HOME_USER(52943, "page_home_user"),
        PAGE_SETTING_AGE(52970, "page_setting_age"),

        PAGE_ALBUM(38268, "page_album"),
        PAGE_SUBJECT(38266, "page_subject"),

        PAGE_CATEGORY_LIST(53142, "page_category_list"),

        PAGE_PLAY_CONTROL(53006, "page_player"),
        PAGE_PLAY_LYRIC(53008, "page_play_lyric"),
        PAGE_AUDIO_LIST(53010, "page_audio_list"),
        PAGE_PLAY_SETTING(53013, "page_play_setting"),

        PAGE_SUBSCRIPTION(53144, "page_subscription"),
        PAGE_HISTORY_LIST(53146, "page_play_history"),
        PAGE_BOUGHT(53312, "page_bought"),

        PAGE_DOWNLOAD_ALBUM_LIST(53058, "page_download_album_list"),
        PAGE_DOWNLOAD_TRACK_LIST(53060, "page_download_track_list"),
        PAGE_DOWNLOAD_DOING_LIST(53062, "page_download_doing_list"),

        PAGE_VOICE_SEARCH(53125,"page_voice_search"),
        PAGE_VOICE_RESULT(53127,"page_voice_result"),

        PAGE_MEDAL_LIST(53315, "page_medal_list"),
        PAGE_RANK_LIST(53317, "page_rank_list"),
        PAGE_RANK_OTHER_HOME(53323, "page_rank_other_home"),

        PAGE_FEEDBACK(52989, "page_user_feedback"),
        PAGE_FEEDBACK_QUESTION(52991, "page_feedback_question"),
        PAGE_FEEDBACK_RECORD(52993, "page_feedback_record"),

        PAGE_DAILY_TASK(53328, "page_daily_task"),
        PAGE_RULE_EXPLAIN(53341, "page_rule_explain"),

        PAGE_LOGIN(52985, "page_login"),
        PAGE_PAY_ALBUM_NO_LOGIN(53351, "page_pay_album_no_login"),
        PAGE_PAY_ALBUM_LOGIN(53353, "page_pay_album_login"),
        PAGE_OPEN_VIP(53355, "page_open_vip"),
        PAGE_VIP_RENEW(53537, "page_vip_renew"),

        //竞赛界面的上报
        PAGE_COMPETITION_MATCH(0, "page_competition_match"),
        /**
         * With view id 0, this and the other competition entries get exit id 0 as well, leaving
         * the name as the only thing that tells them apart.
         */
        PAGE_COMPETITION_LOAD(0, "page_competition_load"),
        PAGE_COMPETITION_ENTRANCE(55750, "page_competition_entrance"),
        PAGE_COMPETITION_USER_DETAIL(0, "page_competition_user_detail"),
        PAGE_COMPETITION_ROOM(0, "page_competition_room"),
        PAGE_COMPETITION_THEME(0, "page_competition_theme"),
        PAGE_COMPETITION_RACE_ANSWER(0, "page_competition_race_answer"),

        DIALOG_COMPETITION_RESULT(0, "dialog_competition_result"),

        PAGE_LISTEN_READ_LIST(49574, "page_listen_read_list"),
        PAGE_LISTEN_READ_ALBUM_DETAIL(49473, "page_listen_read_album_detail"),
        PAGE_LISTEN_READ_PLAYER(49475, "page_listen_read_player"),
        PAGE_LISTEN_READ_COLLECTION(50554, "page_listen_read_collection"),

        PAGE_POP_SCREEN(55694, "page_pop_screen"),
        PAGE_POPULAR_ACTIVITY(55704, "page_popular_subject_activity"),

        // 历史问答
        PAGE_HISTORY_DYNASTY(55716, "page_history_dynasty"),
        PAGE_HISTORY_CHAPTER(55721, "page_history_chapter"),
        HISTORY_QUESTION_PAGE(55726, "page_history_question"),
        // 诗词飞花令
        PAGE_POEM_STAGE(55729, "page_poem_stage"),
        PAGE_POEM_LEVEL(55732, "page_poem_level"),
        PAGE_POEM_ROOM(55735, "page_poem_room"),
        // 口算PK
        PAGE_CALC_ENTRANCE(55741, "page_calc_entrance"),
        PAGE_CALC_LEVEL_LIST(55745, "page_calc_level_list"),
        PAGE_CALC_ROOM(55748, "page_calc_room"),

        PAGE_QA_STAR(55753, "page_qa_star"),
        PAGE_EXIT_ROOM(55756, "page_exit_room"), // 退出房间页面

        ;

        /**
         * The id reported when the page is shown.
         */
        public final int pageViewId;
        /**
         * The id reported when the page is left: always 0 or one more than pageViewId.
         */
        public final int pageExitId;
        public final String pageName;
        PageMateId(int viewId, String name) {
            pageViewId = viewId;
            // A view id of 0 or less gives exit id 0 rather than 1, so PAGE_TODO and the
            // unnumbered pages report 0 for both events.
            pageExitId = viewId <= 0? 0 : viewId + 1;
            pageName = name;
        }

        /**
         * Builds a new TraceParams on every call, passing the values in the order view id, name,
         * exit id.
         */
        public TraceParams toTracePage() {
            return new TraceParams(pageViewId, pageName, pageExitId);
        }

        /**
         * Takes the same three values as toTracePage and returns them as a list through
         * TraceParams.toList.
         */
        public List<TraceParams> toTracePageList() {
            return new TraceParams(pageViewId, pageName, pageExitId).toList();
        }
    }

    /**
     * Events reported with meta id 0; the server tells them apart only by serviceId.
     */
    public enum NonType {
        //竞赛页面开通VIP
        COMPETITION_OPEN_VIP(0, "competitionjumpvip"),
        //竞赛页面开通VIP成功
        COMPETITION_OPEN_VIP_SUCCESS(0, "competitionOpenVip"),;

        //MetaId = 0 的事件
        public int metaId;
        //服务器事件ID
        public String serviceId;
        /**
         * Both entries pass 0 as metaId.
         */
        NonType(int metaId, String serviceId) {
            this.metaId = metaId;
            this.serviceId = serviceId;
        }

        public int metaId() {
            return metaId;
        }

        public String serviceId() {
            return serviceId;
        }
    }
}
