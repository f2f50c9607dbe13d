/*
 * One daily task with its title, description, type, coin reward, status and a block of extra event
 * parameters. Instances sort by status through compareTo, and both classes print their fields in
 * toString.
 */
package app.model.dailytask;

public class DailyTask implements Comparable<DailyTask>{

    public String task_title;//	任务标题
    public String task_description;//	任务描述
    public String task_type;//	任务类型
    /**
     * The reward is kept as a String, not a number, so callers must parse it before doing
     * arithmetic.
     */
    public String integral;//	任务奖励的学习币
    /**
     * The only sort key used by compareTo.
     */
    public int task_status;//	任务状态
    public DailyTaskExtra extra; //	附加参数

    public DailyTaskExtra getExtra() {
        return extra;
    }

    public String getIntegral() {
        return integral;
    }

    public String getTask_description() {
        return task_description;
    }

    public int getTask_status() {
        return task_status;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setExtra(DailyTaskExtra extra) {
        this.extra = extra;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not the numbers; extra is printed through its own toString,
        // or as null.
        return "Daily{" +
                "task_title='" + task_title + '\'' +
                ", task_description='" + task_description + '\'' +
                ", task_type='" + task_type + '\'' +
                ", integral='" + integral + '\'' +
                ", task_status=" + task_status +
                ", extra=" + extra +
                '}';
    }

    /**
     * Orders ascending by task_status; for example, statuses 2, 0, 1 sort to 0, 1, 2. Equal
     * statuses compare as 0, so a stable sort keeps their incoming order. A null other throws
     * NullPointerException. The ordering is not tied to equals, which is inherited from Object.
     */
    @Override
    public int compareTo(DailyTask other) {
        return Integer.compare(task_status, other.getTask_status());
    }

    /**
     * Extra parameters for acting on a task: an album id, an event type/value pair, a separate
     * low_edition type/value pair, a QR image URL and a completion flag.
     */
    public static class DailyTaskExtra {

        public long album_id;
        public int event_type;
        public String event_value;
        /**
         * A second type/value pair alongside event_type and event_value; callers decide which pair
         * to use.
         */
        public int low_edition_event_type;
        public String low_edition_event_value;
        public String wechat_qr_url;
        public boolean has_complete_all;

        public long getAlbum_id() {
            return album_id;
        }

        public int getEvent_type() {
            return event_type;
        }

        public String getEvent_value() {
            return event_value;
        }

        public int getLow_edition_event_type() {
            return low_edition_event_type;
        }

        public String getLow_edition_event_value() {
            return low_edition_event_value;
        }

        public String getWechat_qr_url() {
            return wechat_qr_url;
        }

        public boolean isHas_complete_all() {
            return has_complete_all;
        }

        @Override
        public String toString() {
            return "Extra{" +
                    "album_id=" + album_id +
                    ", event_type=" + event_type +
                    ", event_value='" + event_value + '\'' +
                    ", low_edition_event_type=" + low_edition_event_type +
                    ", low_edition_event_value='" + low_edition_event_value + '\'' +
                    ", wechat_qr_url='" + wechat_qr_url + '\'' +
                    ", has_complete_all=" + has_complete_all +
                    '}';
        }

    }
}
