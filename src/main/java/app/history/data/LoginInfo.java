/*
 * Carries a signed-in account's session and profile: identifiers, tokens, cookie, scope, device
 * and a nested child profile. Every field is public and the accessors only read or assign, so
 * nothing here validates, copies or derives a value. The four child fields appear twice, at the
 * top level and inside BabyInfo, and nothing in this class keeps the two copies in step.
 */
package app.history.data;

public class LoginInfo {


    /**
     * All fields start as null, 0 or 0L until a caller or deserializer fills them, so code reading
     * them must handle those defaults, for example an expires_in of 0.
     */
    public String uid;
    public int client_os_type;
    public String nick_name;
    public String logo_pic;
    public String access_token;
    public String refresh_token;
    public long expires_in;
    public String cookie;
    /**
     * Unlike its neighbours, scope has no getter or setter, so it is only read or written through
     * the public field.
     */
    public String scope;
    public String baby_id;
    public int gender;
    public String birthday;
    public String age_group;
    public String device_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getAge_group() {
        return age_group;
    }

    public String getBaby_id() {
        return baby_id;
    }

    /**
     * Returns a field declared further down the class; Java lets methods refer to fields declared
     * after them, so moving that declaration changes nothing.
     */
    public BabyInfo getBaby_info() {
        return baby_info;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getClient_os_type() {
        return client_os_type;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDevice_id() {
        return device_id;
    }

    public long getExpires_in() {
        return expires_in;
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

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUid() {
        return uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public void setBaby_info(BabyInfo baby_info) {
        this.baby_info = baby_info;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClient_os_type(int client_os_type) {
        this.client_os_type = client_os_type;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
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

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * Null until setBaby_info or a deserializer assigns it, so callers reading child data from
     * here must check for null first.
     */
    public BabyInfo baby_info;

    /**
     * Holds the same four child fields as the outer class in a separate object; setting one copy
     * leaves the other unchanged.
     */
    public static class BabyInfo {
        public String baby_id;
        public int gender;
        public String birthday;
        public String age_group;

        public String getAge_group() {
            return age_group;
        }

        public String getBaby_id() {
            return baby_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public void setAge_group(String age_group) {
            this.age_group = age_group;
        }

        public void setBaby_id(String baby_id) {
            this.baby_id = baby_id;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
