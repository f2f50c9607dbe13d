/*
 * Describes a VIP membership record: an id, a status, an expiry time kept as a string, and
 * vip_type, whose codes are the constants defined here.
 */
package app.history.data;

public class VipInfo {
    /**
     * Codes for vip_type run from 0 to 6; the class never checks that vip_type holds one of them.
     */
    public static final int VIP_NO =  0;
    public static final int VIP_7_DAY = 1;
    public static final int VIP_MONTH = 2;
    public static final int VIP_QUARTER = 3;
    public static final int VIP_YEAR = 4;
    public static final int VIP_CONSECUTIVE_MONTH = 5;
    public static final int VIP_GIVE = 6;

    public long id;
    public int status;
    public String expiry_time;
    public int vip_type;

    public String getExpiry_time() {
        return expiry_time;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }
}
