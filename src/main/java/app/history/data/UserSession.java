/*
 * Holds a session's user_info and converts it into a LoginInfo: transToMQUserInfo copies tokens,
 * cookie, uid, baby info, nick name and logo across, then adds a device id and fixed values that
 * the session does not carry.
 */
package app.history.data;

import app.util.CommonUtils;

public class UserSession {

    public static final int TYPE_MANUAL_LOGOUT = 1;

    public static final int TYPE_REFRESH_TOKEN_INVALID = 2;

    public UserInfo2 user_info;

    /**
     * Calls userSession.getUser_info() again for each copied field, so a null session or a null
     * user_info throws NullPointerException before any LoginInfo is returned.
     */
    public static LoginInfo transToMQUserInfo(UserSession userSession) {
        LoginInfo mqLoginInfo = new LoginInfo();
        mqLoginInfo.setDevice_id(CommonUtils.loadOrCreateUuid());
        // Fixed at 2 for every conversion, whatever the session holds.
        mqLoginInfo.setClient_os_type(2);

        mqLoginInfo.setAccess_token(userSession.getUser_info().getAccess_token());
        mqLoginInfo.setCookie(userSession.getUser_info().getCookie());
        mqLoginInfo.setRefresh_token(userSession.getUser_info().getRefresh_token());
        // uid is a long turned into its decimal text, so 12345 becomes "12345".
        mqLoginInfo.setUid(String.valueOf(userSession.getUser_info().getUid()));

        long currTime = System.currentTimeMillis();
        // expires_in receives the current wall-clock time in milliseconds at the moment of
        // conversion, not a duration taken from the session.
        mqLoginInfo.setExpires_in(currTime);

        mqLoginInfo.setBaby_info(userSession.getUser_info().getBaby_info());

        mqLoginInfo.setNick_name(userSession.getUser_info().getNick_name());
        mqLoginInfo.setLogo_pic(userSession.getUser_info().getLogo_pic());

        return mqLoginInfo;
    }

    public UserInfo2 getUser_info() {
        return user_info;
    }

    public static class UserInfo2 {

        public String access_token;
        public String cookie;
        public String refresh_token;
        public String logo_pic;
        public String nick_name;
        public LoginInfo.BabyInfo baby_info;
        public long uid;

        public String getAccess_token() {
            return access_token;
        }

        public LoginInfo.BabyInfo getBaby_info() {
            return baby_info;
        }

        public String getCookie() {
            return cookie;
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

        public long getUid() {
            return uid;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setBaby_info(LoginInfo.BabyInfo baby_info) {
            this.baby_info = baby_info;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Prints under the label Data and lists only access_token, refresh_token, uid and cookie;
         * logo_pic, nick_name and baby_info are left out.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "access_token='" + access_token + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", uid=" + uid +
                    ", cookie=" + cookie +
                    '}';
        }
    }
}
