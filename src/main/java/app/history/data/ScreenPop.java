/*
 * Holds a popup response made of a code, a message and a PopData payload with timing limits,
 * display content, event fields and a PopExtra. POP_TYPE_INTERVAL is 1 and POP_TYPE_COLD_START is
 * 2, but this class only stores popup_type and never compares it with them. The fields have no
 * setters and are assigned through the public fields directly.
 */
package app.history.data;

public class ScreenPop {
    public static final int POP_TYPE_INTERVAL = 1;
    public static final int POP_TYPE_COLD_START = 2;

    public int code;
    public String msg;
    public PopData data;

    /**
     * Returns the data field under the name getResult. There is no matching setter, so data can
     * only be assigned through the public field.
     */
    public PopData getResult() {
        return data;
    }

    @Override
    public String toString() {
        // Prints data under the key result and uses PopData's own toString for it, or prints null
        // when data is unset.
        return "ScreenPop{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + data +
                '}';
    }

    public static class PopData {

        /**
         * interval_duration and daily_max_count are plain ints with no unit or limit enforced
         * here. An unset field also reads as 0, so callers cannot tell zero apart from missing.
         */
        public int interval_duration;
        public int daily_max_count;
        /**
         * show_content_type and event_type are int codes kept next to their string values, and
         * this class never checks that a type matches its value.
         */
        public int show_content_type;
        public int event_type;
        public String show_content_value;
        public String event_value;
        public String show_content_text;
        public String show_content_title;
        public PopExtra extra;
        public int popup_type;
        /**
         * The low_edition pair is a second event type and value stored beside event_type and
         * event_value. This class never chooses between the two pairs.
         */
        public int low_edition_event_type;
        public String low_edition_event_value;
        public String name;

        public int getDaily_max_count() {
            return daily_max_count;
        }

        public int getEvent_type() {
            return event_type;
        }

        public String getEvent_value() {
            return event_value;
        }

        public PopExtra getExtra() {
            return extra;
        }

        public int getInterval_duration() {
            return interval_duration;
        }

        public int getLow_edition_event_type() {
            return low_edition_event_type;
        }

        public String getLow_edition_event_value() {
            return low_edition_event_value;
        }

        public String getName() {
            return name;
        }

        public int getPopup_type() {
            return popup_type;
        }

        public String getShow_content_text() {
            return show_content_text;
        }

        public String getShow_content_title() {
            return show_content_title;
        }

        public int getShow_content_type() {
            return show_content_type;
        }

        public String getShow_content_value() {
            return show_content_value;
        }

        @Override
        public String toString() {
            // Lists every PopData field, printing extra through PopExtra's toString, or printing
            // null if extra is unset.
            return "PopData{" +
                    "interval_duration=" + interval_duration +
                    ", daily_max_count=" + daily_max_count +
                    ", show_content_type=" + show_content_type +
                    ", event_type=" + event_type +
                    ", show_content_value='" + show_content_value + '\'' +
                    ", event_value='" + event_value + '\'' +
                    ", show_content_text='" + show_content_text + '\'' +
                    ", show_content_title='" + show_content_title + '\'' +
                    ", extra=" + extra +
                    ", popup_type=" + popup_type +
                    ", low_edition_event_type=" + low_edition_event_type +
                    ", low_edition_event_value='" + low_edition_event_value + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * Carries only album_type as a string, and its toString labels the output Extra.
         */
        public static class PopExtra {

            public String album_type;

            public String getAlbum_type() {
                return album_type;
            }

            @Override
            public String toString() {
                return "Extra{" +
                        "album_type='" + album_type + '\'' +
                        '}';
            }
        }
    }
}
