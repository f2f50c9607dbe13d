/*
 * Holds plain data classes that mirror a profile or login record plus an access token, and builds
 * a token object from a stored user record. The @Keep annotation keeps the class and field names
 * from being renamed or stripped by shrinking, so a serializer that maps fields by name keeps
 * working. buildH5Token copies the stored token and uid, then fills the other fields with fixed
 * values.
 */
package com.miroria.wearkid.ui.webview.controller;

import androidx.annotation.Keep;

import com.miroria.wearkid.core.db.entity.UserInfo;

public class XimaTokenProvider {

    public String cachedToken;

    /**
     * Fields are public and mutable with no constructor, so any serializer can fill them directly.
     */
    @Keep
    public static class XmlyToken {
        public H5Profile userInfo;
        public H5Token token;
    }

    @Keep
    public static class XmlyToken1 {
        public H5UserInfo userInfo;
        public H5Token token;
    }

    @Keep
    public static class H5Profile {
        public String kind;
        public String nickname;
        public String avatar_url;
        public String id;
        public boolean is_vip;
        public long vip_expired_at;
        public boolean is_verified;
    }

    @Keep
    public static class H5Token {
        public String access_token;
        public String scope;
        public long expires_in;
        public String uid;
    }

    @Keep
    public static class H5UserInfo {
        public String uid;
        public String realUid;
        public int loginFromId;
        public String token;
        public boolean setPwd;
        public boolean success;
        public String nickname;
        public String msg;
        public boolean gotoBindMPhone;
        public String smallLogo;
        public String largeLogo;
        public String mPhone;
        public boolean isVEmail;
        public int ret;
        public boolean verified;
        public boolean gotoValidateMobile;
        public String middleLogo;
        public boolean isFirst;
    }

    /**
     * Copies the token and uid straight from the user record, so a null userInfo throws a
     * NullPointerException. expires_in is always the constant 7200 and scope is always empty,
     * whatever the stored token's real age.
     */
    public final H5Token buildH5Token(UserInfo userInfo){
        H5Token h5Token = new H5Token();
        h5Token.access_token = userInfo.token;
        h5Token.expires_in = 7200;
        h5Token.scope = "";
        h5Token.uid = userInfo.uid;
        return h5Token;
    }

}
