/*
 * Holds a response envelope made of an integer code, a message string and one AppConfig payload.
 * AppConfig carries app-wide settings plus a list of AppTab entries, and each AppTab describes one
 * tab's display, color, theme and linked album-category settings. All three classes are plain
 * mutable holders: every field is public and also has a getter and setter that read or write it
 * directly with no checks, so code may use either path and both see the same value. Nothing is
 * computed, defaulted or validated here, so a field that is never assigned keeps Java's default:
 * null for references and zero for numbers.
 */
package app.history.data;

import java.util.List;

public class AppConfigResponse {

    /**
     * Status code of the response. The class gives no value a meaning, so deciding which codes
     * count as success is left to the code that reads it.
     */
    public int code;
    public String msg;
    /**
     * May be null when never assigned, and getResult returns it unchanged, so callers must check
     * it before reading any nested setting.
     */
    public AppConfig result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AppConfig getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(AppConfig result) {
        this.result = result;
    }


    /**
     * Static nested, so it can be created without an enclosing response. Several flags, such as
     * authPaid, authVipFree, isGeneralizeApp and showXmlyCategory, are stored as int rather than
     * boolean, so what they mean rests entirely on the numbers assigned to them.
     */
    public static class AppConfig {

        public String appIconPath;
        public String appName;
        public int authPaid;
        public int authVipFree;
        /**
         * Kept as a long, unlike the int ids in this class, so values beyond the int range fit
         * without truncation.
         */
        public long industryId;
        public String ip;
        public int isGeneralizeApp;
        public int linkHotWordsCategoryId;
        /**
         * A single String rather than a list. This class never splits it, so readers get back
         * exactly the raw text that was stored.
         */
        public String showModelList;
        public int showXmlyCategory;
        /**
         * Typed as Object, so it can hold a value of any type, and readers must check its runtime
         * type before casting or a ClassCastException follows.
         */
        public Object validPeriod;
        public String payType;
        /**
         * Tabs are kept in whatever order they were set. Nothing here sorts them by AppTab.sort or
         * filters them by isDisplay. getList returns this same list instance, so changes made
         * through it show up here.
         */
        public List<AppTab> list;

        public String getAppIconPath() {
            return appIconPath;
        }

        public String getAppName() {
            return appName;
        }

        public int getAuthPaid() {
            return authPaid;
        }

        public int getAuthVipFree() {
            return authVipFree;
        }

        public long getIndustryId() {
            return industryId;
        }

        public String getIp() {
            return ip;
        }

        public int getIsGeneralizeApp() {
            return isGeneralizeApp;
        }

        public int getLinkHotWordsCategoryId() {
            return linkHotWordsCategoryId;
        }

        public List<AppTab> getList() {
            return list;
        }

        public String getPayType() {
            return payType;
        }

        public String getShowModelList() {
            return showModelList;
        }

        public int getShowXmlyCategory() {
            return showXmlyCategory;
        }

        public Object getValidPeriod() {
            return validPeriod;
        }

        public void setAppIconPath(String appIconPath) {
            this.appIconPath = appIconPath;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAuthPaid(int authPaid) {
            this.authPaid = authPaid;
        }

        public void setAuthVipFree(int authVipFree) {
            this.authVipFree = authVipFree;
        }

        public void setIndustryId(long industryId) {
            this.industryId = industryId;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIsGeneralizeApp(int isGeneralizeApp) {
            this.isGeneralizeApp = isGeneralizeApp;
        }

        public void setLinkHotWordsCategoryId(int linkHotWordsCategoryId) {
            this.linkHotWordsCategoryId = linkHotWordsCategoryId;
        }

        public void setList(List<AppTab> list) {
            this.list = list;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setShowModelList(String showModelList) {
            this.showModelList = showModelList;
        }

        public void setShowXmlyCategory(int showXmlyCategory) {
            this.showXmlyCategory = showXmlyCategory;
        }

        public void setValidPeriod(Object validPeriod) {
            this.validPeriod = validPeriod;
        }

        @Override
        public String toString() {
            // Prints only showModelList, appName and ip under the label ResultBean. Every other
            // field, including the tab list, is left out of this text.
            return "ResultBean{" +
                    "showModelList='" + showModelList + '\'' +
                    ", appName='" + appName + '\'' +
                    ", ip='" + ip + '\'' +
                    '}';
        }

        /**
         * One tab's settings. The colors are kept as raw strings and are never parsed here, so a
         * malformed color only fails where a caller converts it.
         */
        public static class AppTab {

            /**
             * id and appId are strings, while AppConfig keeps its ids as numbers. No conversion
             * happens between the two forms.
             */
            public String id;
            public String appId;
            public String name;
            /**
             * isMain and isDisplay are int flags, not booleans, and no value is range-checked.
             */
            public int isMain;
            /**
             * The ordering key is a long, while informationCardSort is an int. The class never
             * compares tabs by either one, so any ordering is done by the caller.
             */
            public long sort;
            public int isDisplay;
            public String backgroundColor;
            public String fontColor;
            public String themeSelectedColor;
            /**
             * themeType is an int code and is stored as given. This class neither checks it
             * against themeSelectedColor nor combines the two.
             */
            public int themeType;
            public String language;
            public String templateChannelId;
            public String navigationStyle;
            /**
             * A separate field from AppConfig.showModelList. Neither is derived from the other, so
             * setting one leaves the other unchanged.
             */
            public String showModelList;
            /**
             * Stored as a String here, whereas AppConfig.linkHotWordsCategoryId is an int, so
             * comparing the two needs an explicit conversion.
             */
            public String linkAlbumCategoryId;
            public String linkAlbumCategoryTitle;
            public String linkAlbumCategoryTitleIconId;
            public String linkAlbumCategoryTitleIconPath;
            /**
             * The only numeric field among the linked album-category settings. It reads as 0 when
             * unset, which cannot be told apart from an explicit zero.
             */
            public int linkAlbumCategoryCalcDimension;
            public int informationCardSort;
            public String linkAlbumCategoryTag;

            public String getId() {
                return id;
            }

            public String getAppId() {
                return appId;
            }

            public String getName() {
                return name;
            }

            public int getIsMain() {
                return isMain;
            }

            public long getSort() {
                return sort;
            }

            public int getIsDisplay() {
                return isDisplay;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getThemeSelectedColor() {
                return themeSelectedColor;
            }

            public int getThemeType() {
                return themeType;
            }

            public String getLanguage() {
                return language;
            }

            public String getTemplateChannelId() {
                return templateChannelId;
            }

            public String getNavigationStyle() {
                return navigationStyle;
            }

            public String getShowModelList() {
                return showModelList;
            }

            public String getLinkAlbumCategoryId() {
                return linkAlbumCategoryId;
            }

            public String getLinkAlbumCategoryTitle() {
                return linkAlbumCategoryTitle;
            }

            public String getLinkAlbumCategoryTitleIconId() {
                return linkAlbumCategoryTitleIconId;
            }

            public String getLinkAlbumCategoryTitleIconPath() {
                return linkAlbumCategoryTitleIconPath;
            }

            public int getLinkAlbumCategoryCalcDimension() {
                return linkAlbumCategoryCalcDimension;
            }

            public int getInformationCardSort() {
                return informationCardSort;
            }

            public String getLinkAlbumCategoryTag() {
                return linkAlbumCategoryTag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIsMain(int isMain) {
                this.isMain = isMain;
            }

            public void setSort(long sort) {
                this.sort = sort;
            }

            public void setIsDisplay(int isDisplay) {
                this.isDisplay = isDisplay;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setThemeSelectedColor(String themeSelectedColor) {
                this.themeSelectedColor = themeSelectedColor;
            }

            public void setThemeType(int themeType) {
                this.themeType = themeType;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setTemplateChannelId(String templateChannelId) {
                this.templateChannelId = templateChannelId;
            }

            public void setNavigationStyle(String navigationStyle) {
                this.navigationStyle = navigationStyle;
            }

            public void setShowModelList(String showModelList) {
                this.showModelList = showModelList;
            }

            public void setLinkAlbumCategoryId(String linkAlbumCategoryId) {
                this.linkAlbumCategoryId = linkAlbumCategoryId;
            }

            public void setLinkAlbumCategoryTitle(String linkAlbumCategoryTitle) {
                this.linkAlbumCategoryTitle = linkAlbumCategoryTitle;
            }

            public void setLinkAlbumCategoryTitleIconId(String linkAlbumCategoryTitleIconId) {
                this.linkAlbumCategoryTitleIconId = linkAlbumCategoryTitleIconId;
            }

            public void setLinkAlbumCategoryTitleIconPath(String linkAlbumCategoryTitleIconPath) {
                this.linkAlbumCategoryTitleIconPath = linkAlbumCategoryTitleIconPath;
            }

            public void setLinkAlbumCategoryCalcDimension(int linkAlbumCategoryCalcDimension) {
                this.linkAlbumCategoryCalcDimension = linkAlbumCategoryCalcDimension;
            }

            public void setInformationCardSort(int informationCardSort) {
                this.informationCardSort = informationCardSort;
            }

            public void setLinkAlbumCategoryTag(String linkAlbumCategoryTag) {
                this.linkAlbumCategoryTag = linkAlbumCategoryTag;
            }
        }
    }
}
