/*
 * Holds a user's level, experience figures, like count, points and VIP expiry, all as public
 * fields with only partial accessors.
 */
package app.history.data;

public class UserLevelInfo {

    public int level;//	用户等级

    public long current_exp;//	当前用户经验值

    public long next_level_need_exp;//	下一等级需要多少经验值

    public long like_count;//	获赞次数

    /**
     * The expiry is kept as a String, and nothing here parses its format.
     */
    public String vip_expiry_time;//	vip到期的时间

    public long current_level_need_exp;//	当前等级需要多少经验值

    public long integral;//	积分数量

    public long local_need_exp;//	本地需要多少经验值

    /**
     * user_id, like_count, vip_expiry_time, next_level_need_exp and current_level_need_exp have no
     * setters, and user_id has no getter either, so these are set and read through the public
     * fields.
     */
    public long user_id;//	用户id

    public long getCurrent_exp() {
        return current_exp;
    }

    public long getCurrent_level_need_exp() {
        return current_level_need_exp;
    }

    public long getIntegral() {
        return integral;
    }

    public int getLevel() {
        return level;
    }

    public long getLike_count() {
        return like_count;
    }

    public long getLocal_need_exp() {
        return local_need_exp;
    }

    public long getNext_level_need_exp() {
        return next_level_need_exp;
    }

    public String getVip_expiry_time() {
        return vip_expiry_time;
    }

    public void setCurrent_exp(long current_exp) {
        this.current_exp = current_exp;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocal_need_exp(long local_need_exp) {
        this.local_need_exp = local_need_exp;
    }
}
