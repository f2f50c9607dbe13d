/*
 * Models a home screen reply: a top-level code and msg, plus a HomeResult holding a banner list,
 * one Channel, one KnowledgeCard and an untyped navigation list. Each nested type is plain data
 * with a getter and setter per field. Nothing is computed, validated or copied, so every reference
 * field is whatever was stored and may be null. The accessors work on the public fields, so a
 * direct field write and a setter call have the same effect.
 */
package app.history.data;

import java.util.List;

public class HomeResponse {
    /**
     * code and msg are stored as given; the class defines no success value, so callers decide
     * which codes count as success.
     */
    public int code ;
    public String msg ;
    /**
     * Null until set, so check it before chains such as getResult().getChannel().
     */
    public HomeResult result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HomeResult getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Replaces the whole HomeResult reference; later changes to the passed object show through
     * getResult.
     */
    public void setResult(HomeResult result) {
        this.result = result;
    }

    /**
     * Static nested, so it and its nested types can be created without an enclosing HomeResponse.
     */
    public static class HomeResult {
        /**
         * The list fields keep the caller's reference, and no copy is made on get or set.
         */
        public List<Banner> bannerList;
        public Channel channel;
        public KnowledgeCard knowledgeCard;
        /**
         * The element type is Object, so code reading entries must test and cast each runtime type
         * before use.
         */
        public List<Object> navigationList;

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public Channel getChannel() {
            return channel;
        }

        public KnowledgeCard getKnowledgeCard() {
            return knowledgeCard;
        }

        /**
         * Returns the stored list itself, so adding to it changes this HomeResult.
         */
        public List<Object> getNavigationList() {
            return navigationList;
        }

        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public void setKnowledgeCard(KnowledgeCard knowledgeCard) {
            this.knowledgeCard = knowledgeCard;
        }

        public void setNavigationList(List<Object> navigationList) {
            this.navigationList = navigationList;
        }

        /**
         * Mixes typed fields with several Object fields; only the typed ones can be used without a
         * cast.
         */
        public static class Channel {
            public String appId;
            /**
             * The colour fields are Strings that are not checked here, so a caller that parses
             * them must handle malformed values.
             */
            public String backgroundColor;
            public String fontColor;
            /**
             * id is a String, unlike the numeric sort field, so compare ids with equals.
             */
            public String id;
            /**
             * informationCardSort, isDisplay, isMain and linkAlbumCategoryCalcDimension are plain
             * ints, and no constants here give meaning to their values.
             */
            public int informationCardSort;
            public int isDisplay;
            public int isMain;
            public String language;
            public int linkAlbumCategoryCalcDimension;
            /**
             * The linkAlbumCategory fields are typed Object, so they may hold any type the
             * producer stored; cast them only after a type check.
             */
            public Object linkAlbumCategoryId;
            public Object linkAlbumCategoryTag;
            public Object linkAlbumCategoryTitle;
            public Object linkAlbumCategoryTitleIconId;
            public Object linkAlbumCategoryTitleIconPath;
            public String name;
            public String navigationStyle;
            /**
             * A single String; any structure inside it is not parsed here.
             */
            public String showModelList;
            public long sort;
            public Object templateChannelId;
            public String themeSelectedColor;
            public int themeType;

            public String getAppId() {
                return appId;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getId() {
                return id;
            }

            public int getInformationCardSort() {
                return informationCardSort;
            }

            public int getIsDisplay() {
                return isDisplay;
            }

            public int getIsMain() {
                return isMain;
            }

            public String getLanguage() {
                return language;
            }

            public int getLinkAlbumCategoryCalcDimension() {
                return linkAlbumCategoryCalcDimension;
            }

            /**
             * Returns Object, so the caller must check the runtime type before casting.
             */
            public Object getLinkAlbumCategoryId() {
                return linkAlbumCategoryId;
            }

            public Object getLinkAlbumCategoryTag() {
                return linkAlbumCategoryTag;
            }

            public Object getLinkAlbumCategoryTitle() {
                return linkAlbumCategoryTitle;
            }

            public Object getLinkAlbumCategoryTitleIconId() {
                return linkAlbumCategoryTitleIconId;
            }

            public Object getLinkAlbumCategoryTitleIconPath() {
                return linkAlbumCategoryTitleIconPath;
            }

            public String getName() {
                return name;
            }

            public String getNavigationStyle() {
                return navigationStyle;
            }

            public String getShowModelList() {
                return showModelList;
            }

            public long getSort() {
                return sort;
            }

            public Object getTemplateChannelId() {
                return templateChannelId;
            }

            public String getThemeSelectedColor() {
                return themeSelectedColor;
            }

            public int getThemeType() {
                return themeType;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInformationCardSort(int informationCardSort) {
                this.informationCardSort = informationCardSort;
            }

            public void setIsDisplay(int isDisplay) {
                this.isDisplay = isDisplay;
            }

            public void setIsMain(int isMain) {
                this.isMain = isMain;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setLinkAlbumCategoryCalcDimension(int linkAlbumCategoryCalcDimension) {
                this.linkAlbumCategoryCalcDimension = linkAlbumCategoryCalcDimension;
            }

            /**
             * Accepts any Object, so nothing stops values of different types from being stored
             * under this one field.
             */
            public void setLinkAlbumCategoryId(Object linkAlbumCategoryId) {
                this.linkAlbumCategoryId = linkAlbumCategoryId;
            }

            public void setLinkAlbumCategoryTag(Object linkAlbumCategoryTag) {
                this.linkAlbumCategoryTag = linkAlbumCategoryTag;
            }

            public void setLinkAlbumCategoryTitle(Object linkAlbumCategoryTitle) {
                this.linkAlbumCategoryTitle = linkAlbumCategoryTitle;
            }

            public void setLinkAlbumCategoryTitleIconId(Object linkAlbumCategoryTitleIconId) {
                this.linkAlbumCategoryTitleIconId = linkAlbumCategoryTitleIconId;
            }

            public void setLinkAlbumCategoryTitleIconPath(Object linkAlbumCategoryTitleIconPath) {
                this.linkAlbumCategoryTitleIconPath = linkAlbumCategoryTitleIconPath;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNavigationStyle(String navigationStyle) {
                this.navigationStyle = navigationStyle;
            }

            public void setShowModelList(String showModelList) {
                this.showModelList = showModelList;
            }

            public void setSort(long sort) {
                this.sort = sort;
            }

            public void setTemplateChannelId(Object templateChannelId) {
                this.templateChannelId = templateChannelId;
            }

            public void setThemeSelectedColor(String themeSelectedColor) {
                this.themeSelectedColor = themeSelectedColor;
            }

            public void setThemeType(int themeType) {
                this.themeType = themeType;
            }
        }

        /**
         * A card whose audio list is List<Object>, so its entries need a type check before use;
         * status is a bare int with no named values here.
         */
        public static class KnowledgeCard {
            public List<Object> apiKnowledgeCardAudios;
            public String id;
            public String imgId;
            public String imgPath;
            /**
             * industryId is Object, unlike the String ids beside it, so compare it only after
             * checking its runtime type.
             */
            public Object industryId;
            public String moreTitle;
            public int status;
            public String title;

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<Object> getApiKnowledgeCardAudios() {
                return apiKnowledgeCardAudios;
            }

            public String getId() {
                return id;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public Object getIndustryId() {
                return industryId;
            }

            public String getMoreTitle() {
                return moreTitle;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Stores the given list reference, so later changes to that list are seen by
             * getApiKnowledgeCardAudios.
             */
            public void setApiKnowledgeCardAudios(List<Object> apiKnowledgeCardAudios) {
                this.apiKnowledgeCardAudios = apiKnowledgeCardAudios;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setIndustryId(Object industryId) {
                this.industryId = industryId;
            }

            public void setMoreTitle(String moreTitle) {
                this.moreTitle = moreTitle;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Describes one banner: image fields, link target fields and a linkType int. linkType has
         * no named constants here, so callers branch on raw values.
         */
        public static class Banner {
            public String appId;
            public String channelId;
            public String id;
            public String imgId;
            public String imgPath;
            public String linkOriginId;
            public String linkSupplierCode;
            public String linkSupplierId;
            public int linkType;
            public String name;
            /**
             * subjectType is Object and needs a type check before use; value is a free-form
             * String.
             */
            public Object subjectType;
            public String value;

            public String getAppId() {
                return appId;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getId() {
                return id;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getLinkOriginId() {
                return linkOriginId;
            }

            public String getLinkSupplierCode() {
                return linkSupplierCode;
            }

            public String getLinkSupplierId() {
                return linkSupplierId;
            }

            /**
             * Returns the raw int with no range check, so the caller must handle values it does
             * not know.
             */
            public int getLinkType() {
                return linkType;
            }

            public String getName() {
                return name;
            }

            public Object getSubjectType() {
                return subjectType;
            }

            public String getValue() {
                return value;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setLinkOriginId(String linkOriginId) {
                this.linkOriginId = linkOriginId;
            }

            public void setLinkSupplierCode(String linkSupplierCode) {
                this.linkSupplierCode = linkSupplierCode;
            }

            public void setLinkSupplierId(String linkSupplierId) {
                this.linkSupplierId = linkSupplierId;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSubjectType(Object subjectType) {
                this.subjectType = subjectType;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
