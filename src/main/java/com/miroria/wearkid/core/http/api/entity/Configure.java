/*
 * Gson model of a remote configuration response: code and msg plus a DataDTO. DataDTO holds
 * feature switches, operations popup settings, VIP prompt entries, a font download, paster entries
 * and refresh timestamps. Most nested types are passive holders read through getters.
 * SubjectScreenPop also keeps the time of the last screen popup in default shared preferences, so
 * its interval check works across app launches. The two VIP entry lists implement
 * JsonUtils.Indexable, and each exposes one int field as its index. DataModuleSwitchDTO defaults
 * every switch to true, so switches missing from the response stay enabled.
 */
package com.miroria.wearkid.core.http.api.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.context.JsonUtils;
import app.context.SpUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 配置信息
 */
public class Configure {

    /**
     * Action string exposed for other components; nothing in this class reads it.
     */
    public static final String ACTION_NOTIFY_CONFIG = "action_notify_config";

    public String msg;
    /**
     * Plain JSON fields; nothing in this class checks code for success.
     */
    public int code;
    /**
     * Null when the response has no data object, so callers of getData need a null check.
     */
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }


    @Override
    public String toString() {
        return "Configure{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataDTO {
        /**
         * One key is shared by every SubjectScreenPop instance, so a single stored timestamp in
         * seconds covers all screen popups, whichever config object saved it.
         */
        private static final String LAST_SCREEN_POP_SP_KEY = "fine_operator_last_screen_pop";

        public String customer_service_qr_code;
        public String login_guide;
        public long novice_guide_popup_time_interval;
        /**
         * toString prints this array with Arrays.toString, since a plain array would print only as
         * a type and hash.
         */
        public long[] fixed_report_user_stay_duration;
        public InterfaceSwitch interface_switch;
        public long buy_vip_limit_time;
        public DataUpdateTimeDTO data_update_time;
        public long[] blacklist_album;
        /*
         * 精细化用户运营 相关
         * */
        public FineOperatorDTO fine_operator;

        /**
         * Returned by getPlayConfigData; each entry exposes album_type through getIndex.
         */
        public List<DataPlayVipDTO> operate_player;

        /**
         * Returned by getHomeConfigData; each entry exposes member_status through getIndex.
         */
        public List<DataHomeVipDTO> operate_home;

        public EmojiDTO emoji;

        public PasterDTO paster;

        public DataModuleSwitchDTO module_switch;

        public long[] getFixed_report_user_stay_duration() {
            return fixed_report_user_stay_duration;
        }

        public DataModuleSwitchDTO getModule_switch() {
            return module_switch;
        }

        public PasterDTO getPaster() {
            return paster;
        }

        public EmojiDTO getEmoji() {
            return emoji;
        }

        public long[] getBlacklist_album() {
            return blacklist_album;
        }

        public long getBuy_vip_limit_time() {
            return buy_vip_limit_time;
        }

        @Keep
        public static class DataPlayVipDTO implements Serializable, JsonUtils.Indexable {
            /**
             * 事件类型 2：跳转h5地址
             */
            public static final int EVENT_TYPE_H5 = 2;

            public static final long serialVersionUID = 8567754242377011497L;

            /**
             * 专辑类型
             */
            public int album_type;
            /**
             * Compared against EVENT_TYPE_H5 in showQRCode; any other value never shows the QR
             * code.
             */
            public int member_event_type;

            public String member_event_value;
            public String member_qr_text;
            public String name;

            @Override
            public int getIndex() {
                // Supplies album_type as the Indexable key.
                return album_type;
            }

            /**
             * 是否展示二维码
             */
            public boolean showQRCode() {
                // Both conditions are needed. Event type 2 with an empty value, for example "",
                // still gives false.
                return EVENT_TYPE_H5 == member_event_type && !TextUtils.isEmpty(member_event_value);
            }

        }

        @Keep
        public static class DataHomeVipDTO implements Serializable, JsonUtils.Indexable {
            /**
             * member_status 枚举值说明： 1： 未开通；2：已到期；3：未登录
             */
            //* 1：未开通 */
            public static final int STATUS_NO_OPEN = 1;
            //* 2：已到期 */
            public static final int STATUS_EXPIRED = 2;
            // * 3：未登录
            public static final int STATUS_LOGIN = 3;
            public static final long serialVersionUID = -5875241515022762749L;

            public String hint_txt;
            public String qr_text;
            public int member_status;

            public int event_type;
            public String event_value;


            @Override
            public int getIndex() {
                // Supplies member_status as the Indexable key.
                return member_status;
            }
        }


        @Keep
        public static class DataModuleSwitchDTO implements Serializable {
            public static final long serialVersionUID = -6500322294534398334L;
            /**
             * Gson creates this class through its no-arg constructor, so these initializers run.
             * Any switch the response omits stays true, and only an explicit false turns a module
             * off.
             */
            public boolean search_access = true;
            /**
             * 搜索功能
             */
            public boolean os_search = true;
            /**
             * 福利区
             */
            public boolean welfare = true;
            /**
             * 专辑分享
             */
            public boolean share = true;
            /**
             * 礼物分享
             */
            public boolean gift_share = true;
            /**
             * 积分兑换
             */
            public boolean integral_trade = true;

            @Override
            public String toString() {
                return "DataModuleSwitchDTO{" +
                        "search_access=" + search_access +
                        ", os_search=" + os_search +
                        ", welfare=" + welfare +
                        ", share=" + share +
                        ", gift_share=" + gift_share +
                        ", integral_trade=" + integral_trade +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Prints only some fields; fine_operator, paster, emoji, module_switch and the two VIP
            // lists are left out.
            return "DataDTO{" +
                    "customer_service_qr_code='" + customer_service_qr_code + '\'' +
                    ", novice_guide_popup_time_interval=" + novice_guide_popup_time_interval +
                    ", fixed_report_user_stay_duration=" + Arrays.toString(fixed_report_user_stay_duration) +
                    ", interface_switch=" + interface_switch +
                    ", data_update_time=" + data_update_time +
                    '}';
        }

        public InterfaceSwitch getInterface_switch() {
            return interface_switch;
        }

        public DataUpdateTimeDTO getData_update_time() {
            return data_update_time;
        }

        public long getNovice_guide_popup_time_interval() {
            return novice_guide_popup_time_interval;
        }

        /**
         * Returns operate_player under a different name; it may be null when the response omits
         * the list.
         */
        public List<DataPlayVipDTO> getPlayConfigData() {
            return operate_player;
        }

        public List<DataHomeVipDTO> getHomeConfigData() {
            return operate_home;
        }

        public void setInterface_switch(InterfaceSwitch interface_switch) {
            this.interface_switch = interface_switch;
        }


        public String getCustomer_service_qr_code() {
            return customer_service_qr_code;
        }

        /**
         * Returns login_guide; the getter name differs from the JSON field name.
         */
        public String getPersonalCenterLoginTitle() {
            return login_guide;
        }

        public static class InterfaceSwitch {

            /**
             * Defaults to false when the response omits it.
             */
            public boolean screen_pop;

            public boolean getScreen_pop() {
                return screen_pop;
            }


        }

        public FineOperatorDTO getFine_operator() {
            return fine_operator;
        }

        /**
         * Groups the per-user-group operations settings. The popup content sits under subject, and
         * there are button images for the personal-center, skin and exchange screens, plus id,
         * name and user_group strings.
         */
        public static class FineOperatorDTO {

            public String id;
            public String name;
            public Subject subject;
            public PersonCenter person_center;
            public Skin skin;
            public ExchangeOrVip exchange_or_vip;
            public String user_group;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Subject getSubject() {
                return subject;
            }

            public PersonCenter getPerson_center() {
                return person_center;
            }

            public Skin getSkin() {
                return skin;
            }

            public ExchangeOrVip getExchange_or_vip() {
                return exchange_or_vip;
            }

            public String getUser_group() {
                return user_group;
            }

            @Override
            public String toString() {
                return "FineOperatorDTO{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", user_group='" + user_group + '\'' +
                        ", subject=" + subject +
                        ", person_center=" + person_center +
                        ", skin=" + skin +
                        ", exchange_or_vip=" + exchange_or_vip +
                        '}';
            }
        }

        public static class Subject {

            /**
             * Holds only screen_pop; the interval logic lives on SubjectScreenPop itself.
             */
            public SubjectScreenPop screen_pop;

            public SubjectScreenPop getScreen_pop() {
                return screen_pop;
            }

            @Override
            public String toString() {
                return "Subject{" +
                        "screen_pop=" + screen_pop +
                        '}';
            }
        }

        public static class SubjectScreenPop {

            public int show_content_type;
            public String show_content_value;
            public int event_type;
            public String event_value;
            public String show_content_text;
            /**
             * Compared with elapsed seconds in isMatchConditionDuration, so it is treated as
             * seconds; 0 switches the interval off.
             */
            public long interval_duration;

            public int getShow_content_type() {
                return show_content_type;
            }

            public String getShow_content_value() {
                return show_content_value;
            }

            public int getEvent_type() {
                return event_type;
            }

            public String getEvent_value() {
                return event_value;
            }

            public String getShow_content_text() {
                return show_content_text;
            }

            public long getInterval_duration() {
                return interval_duration;
            }

            @Override
            public String toString() {
                return "SubjectScreenPop{" +
                        "show_content_type=" + show_content_type +
                        ", show_content_value='" + show_content_value + '\'' +
                        ", event_type=" + event_type +
                        ", event_value='" + event_value + '\'' +
                        ", show_content_text='" + show_content_text + '\'' +
                        ", interval_duration=" + interval_duration +
                        '}';
            }

            /**
             * Stores the current time in whole seconds, not milliseconds, to match the arithmetic
             * in isMatchConditionDuration; apply writes in the background. Without this call the
             * stored value stays -1, and every check counts as a first popup.
             */
            public void saveLastScreenPopTimestamp() {
                SpUtils.getDefault().prefs.edit().putLong(LAST_SCREEN_POP_SP_KEY, System.currentTimeMillis() / 1000).apply();
            }

            /**
             * 间隔时长为0、首次弹出或距上次弹出(秒)已超过间隔时长时返回true
             */
            public boolean isMatchConditionDuration() {
                boolean returnValue = false;
                // -1 means no popup time has ever been saved; a stored value of 0 or below is also
                // treated as a first request.
                long lastData = SpUtils.getDefault().prefs.getLong(LAST_SCREEN_POP_SP_KEY, -1);
                boolean firstRequest = lastData > 0 ? false : true;
                // Seconds elapsed since the last save; meaningless on a first request, which the
                // condition below already covers.
                long cacheDuration = System.currentTimeMillis() / 1000 - lastData;
                // Example: with interval_duration 3600 and a save 1000 s ago, 1000 > 3600 is
                // false, so the check gives false; a save 4000 s ago gives true. An elapsed time
                // of exactly 3600 still gives false, because the comparison is strict.
                if (interval_duration == 0 || firstRequest || cacheDuration > interval_duration) {
                    returnValue = true;
                }
                return returnValue;
            }
        }

        /**
         * Image URLs for the buy and renew VIP buttons; nothing in this class chooses between
         * them.
         */
        public static class PersonCenter {

            public String buy_vip_button_img_url;
            public String renew_vip_button_img_url;

            public String getBuy_vip_button_img_url() {
                return buy_vip_button_img_url;
            }

            public String getRenew_vip_button_img_url() {
                return renew_vip_button_img_url;
            }


            @Override
            public String toString() {
                return "PersonCenter{" +
                        "buy_vip_button_img_url='" + buy_vip_button_img_url + '\'' +
                        ", renew_vip_button_img_url='" + renew_vip_button_img_url + '\'' +
                        '}';
            }
        }

        public static class Skin {

            public String use_skin_button_img_url;

            public String getUse_skin_button_img_url() {
                return use_skin_button_img_url;
            }


            @Override
            public String toString() {
                return "Skin{" +
                        "use_skin_button_img_url='" + use_skin_button_img_url + '\'' +
                        '}';
            }
        }

        public static class ExchangeOrVip {

            public String buy_vip_button_img_url;

            public String getBuy_vip_button_img_url() {
                return buy_vip_button_img_url;
            }

            @Override
            public String toString() {
                return "ExchangeOrVip{" +
                        "buy_vip_button_img_url='" + buy_vip_button_img_url + '\'' +
                        '}';
            }
        }


        /**
         * Timestamps held as raw longs; nothing in this class compares them with anything.
         */
        public static class DataUpdateTimeDTO {

            public long integral_exchange_rule;
            public long check_version; // 检查更新
            public long track_paster;

            public long getIntegral_exchange_rule() {
                return integral_exchange_rule;
            }

            public long getCheck_version() {
                return check_version;
            }

            public long getTrack_paster() {
                return track_paster;
            }

            @Override
            public String toString() {
                return "DataUpdateTimeDTO{" +
                        "integral_exchange_rule=" + integral_exchange_rule +
                        ", check_version=" + check_version +
                        ", track_paster=" + track_paster +
                        '}';
            }
        }

        /**
         * Font file URL plus an int version; no version comparison happens in this class.
         */
        public static class EmojiDTO {
            public String ttf_url; // ttf字库地址
            public int version; // 版本号

            public String getTtf_url() {
                return ttf_url;
            }

            public int getVersion() {
                return version;
            }

            @Override
            public String toString() {
                return "EmojiDTO{" +
                        "ttf_url='" + ttf_url + '\'' +
                        ", version=" + version +
                        '}';
            }
        }

        /**
         * Holds one paster entry: image, audio, description, an event type and value pair, a start
         * and end time, and an interval. Unlike SubjectScreenPop, it performs no time checks
         * itself.
         */
        public static class PasterDTO {

            //* 免费专辑 */
            public static final int PASTER_ALBUM_TYPE_FREE = 0;
            //* 购买专辑*/
            public static final int PASTER_ALBUM_TYPE_BOUGHT = 1;
            //* VIP 专辑 */
            public static final int PASTER_ALBUM_TYPE_VIP = 2;
            public static final int PASTER_ACTIVITY = 2;

            public static final int PASTER_LOGIN = 1;
            // 贴片业务类型
            public int paster_type;
            // 贴片图片
            public String img_url;
            // 事件类型
            public int event_type;
            // 事件值
            public String event_value;
            // 文案解释
            public String description;
            // 语音链接
            public String audio_url;
            // 间隔时长
            public long interval_duration;
            // 生效开始时间
            public long start_time;
            // 生效结束时间
            public long end_time;
            // 贴片活动名称
            public String name;
            // 专辑允许的权限类型
            public String allowed_album_types;

            public int getPaster_type() {
                return paster_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getEvent_type() {
                return event_type;
            }

            public String getEvent_value() {
                return event_value;
            }

            public String getDescription() {
                return description;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public long getInterval_duration() {
                // Returned as stored; unlike SubjectScreenPop.interval_duration, nothing here
                // compares it with elapsed time.
                return interval_duration;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            /**
             * Returned as the raw string; nothing here parses it into the PASTER_ALBUM_TYPE_*
             * values.
             */
            public String getAllowed_album_types() {
                return allowed_album_types;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                // Lists every field of the paster, unlike DataDTO.toString.
                return "PasterDTO{" +
                        "paster_type=" + paster_type +
                        ", img_url='" + img_url + '\'' +
                        ", event_type=" + event_type +
                        ", event_value='" + event_value + '\'' +
                        ", description='" + description + '\'' +
                        ", audio_url='" + audio_url + '\'' +
                        ", interval_duration=" + interval_duration +
                        ", start_time=" + start_time +
                        ", end_time=" + end_time +
                        ", allowed_album_types='" + allowed_album_types + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
