/*
 * Gson model of a menu response. It has an envelope with code, msg and data. The data part holds
 * an expiry string, a sign string and a list of menus. Each menu has a name and a list of child
 * entries, and each child carries an id, an image and a name. Every level implements Serializable,
 * so the whole tree can be stored or passed as one object. All fields are public and also have
 * matching getters and setters.
 */
package com.miroria.wearkid.core.http.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerAlbumCourse implements Serializable {

    /**
     * Boxed Integer, so a code missing from the JSON stays null instead of 0; unboxing it without
     * a check throws NullPointerException.
     */
    @SerializedName(value = "code")
    public Integer code;
    @SerializedName(value = "data")
    public Data data;
    @SerializedName(value = "msg")
    public String msg;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Data implements Serializable {

        /**
         * Kept as raw strings; this class does no parsing of the expiry time or checking of the
         * signature.
         */
        @SerializedName(value = "expired_time")
        public String expiredTime;
        @SerializedName(value = "menus")
        public List<Menus> menus;
        @SerializedName(value = "sign")
        public String sign;

        public String getExpiredTime() {
            return expiredTime;
        }

        public List<Menus> getMenus() {
            return menus;
        }

        public String getSign() {
            return sign;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setMenus(List<Menus> menus) {
            this.menus = menus;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Declared as static nested classes, so Gson can create each level without an enclosing
         * instance.
         */
        public static class Menus implements Serializable {

            @SerializedName(value = "children")
            public List<Children> children;
            @SerializedName(value = "menu_name")
            public String menuName;

            public List<Children> getChildren() {
                return children;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setChildren(List<Children> children) {
                this.children = children;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public static class Children implements Serializable {

                /**
                 * Ids are kept as strings, so any numeric comparison needs explicit parsing.
                 */
                @SerializedName(value = "menu_id")
                public String menuId;
                @SerializedName(value = "menu_img")
                public String menuImg;
                @SerializedName(value = "menu_name")
                public String menuName;

                public String getMenuId() {
                    return menuId;
                }

                public String getMenuImg() {
                    return menuImg;
                }

                public String getMenuName() {
                    return menuName;
                }

                public void setMenuId(String menuId) {
                    this.menuId = menuId;
                }

                public void setMenuImg(String menuImg) {
                    this.menuImg = menuImg;
                }

                public void setMenuName(String menuName) {
                    this.menuName = menuName;
                }
            }
        }
    }
}
