/*
 * Holds one child profile as public fields with plain getters and setters, and a static helper
 * copies that profile into a new LoginInfo.
 */
package app.history.data;

public class BabyInfo {

    /**
     * Builds a fresh LoginInfo from the given profile. Birthday, gender, nick name and logo
     * picture are copied as they are, while baby_id and age_group are turned into strings with
     * String.valueOf; for example, baby_id 42 becomes "42" and age_group 3 becomes "3". A null
     * argument fails on the first getter call, and null reference fields are passed to the
     * LoginInfo setters as null.
     */
    public static LoginInfo transToMQUserInfo(BabyInfo info) {
        LoginInfo peekInfo = new LoginInfo();
        peekInfo.setBirthday(info.getBirthday());
        peekInfo.setBaby_id(String.valueOf(info.getBaby_id()));
        peekInfo.setGender(info.getGender());
        peekInfo.setAge_group(String.valueOf(info.getAge_group()));
        peekInfo.setNick_name(info.getNick_name());
        peekInfo.setLogo_pic(info.getLogo_pic());
        return peekInfo;
    }

    /**
     * A long, so its string copy keeps the full value and is never truncated to int range.
     */
    public long baby_id;
    public int age_group;
    public String birthday;
    public String nick_name;
    public int gender;
    public String logo_pic;

    public int getAge_group() {
        return age_group;
    }

    public long getBaby_id() {
        return baby_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setAge_group(int age_group) {
        this.age_group = age_group;
    }

    public void setBaby_id(long baby_id) {
        this.baby_id = baby_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
