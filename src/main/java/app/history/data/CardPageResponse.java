/*
 * Holds a paged card listing reply: code and msg beside a result whose page object carries paging
 * counters and a list of CardItem rows, each with its own list of CardData entries and an optional
 * CardExtra. Every method is a plain accessor, so data moves only by setting fields; nothing
 * validates, derives or copies values, and lists are handed out as the same instances they were
 * stored as. Reading a card walks getResult(), getPage(), getList(), then getCardDatas(), and any
 * of these may be null when that part was never set.
 */
package app.history.data;

import java.util.List;

public class CardPageResponse {

    /**
     * Stored as given; this class makes no comparison against the CommonResponse code values.
     */
    public int code;
    public String msg;
    /**
     * Null until set, so code reading the page must guard this step first.
     */
    public CardPageResult result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CardPageResult getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(CardPageResult result) {
        this.result = result;
    }

    /**
     * Single-field wrapper whose only content is the page object.
     */
    public static class CardPageResult {
        public PageData page;

        public PageData getPage() {
            return page;
        }

        public void setPage(PageData page) {
            this.page = page;
        }

        public static class PageData {
            /**
             * count, pageNo, pageSize and totalPage are each stored independently; for example
             * count 25 with pageSize 10 fits totalPage 3, yet totalPage 5 would be stored just the
             * same, so a caller needing them to agree must compare them itself.
             */
            public int count;
            /**
             * The live list: edits through getList change this page, and it is null, not empty,
             * when unset.
             */
            public List<CardItem> list;
            /**
             * Page number as stored; this class does not fix whether numbering starts at 0 or 1.
             */
            public int pageNo;
            /**
             * Stored as received; a caller dividing count by it must handle 0, which integer
             * division rejects with ArithmeticException.
             */
            public int pageSize;
            public int totalPage;

            public int getCount() {
                return count;
            }

            public List<CardItem> getList() {
                return list;
            }

            public int getPageNo() {
                return pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setList(List<CardItem> list) {
                this.list = list;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            /**
             * One row of cards: display and link settings for the row plus the cardDatas entries
             * it contains.
             */
            public static class CardItem {
                /**
                 * appId, channelId and id are Strings stored as received; the class treats none of
                 * them as a key and does not check for duplicates.
                 */
                public String appId;
                /**
                 * A long, so values past the int range fit; it is 0 when unset.
                 */
                public long artistId;
                /**
                 * Child entries of the row; getCardDatas returns this list itself, not a copy.
                 */
                public List<CardData> cardDatas;
                public String channelId;
                public String id;
                public String linkOriginId;
                /**
                 * Object here but String in CardData, so the same-named value has different types
                 * at the two levels and cannot be passed from row to card without a type check.
                 */
                public Object linkSupplierCode;
                public String linkSupplierId;
                public String moreIconId;
                /**
                 * Object-typed like rowSize, so readers must test the runtime type before using it
                 * as text or a number.
                 */
                public Object moreIconPath;
                /**
                 * moreJumpType is an int and moreJumpValue a String; this class neither links nor
                 * checks the pair.
                 */
                public int moreJumpType;
                public String moreJumpValue;
                public String moreTitle;
                /**
                 * No type is fixed: a number, a string or null can all be stored here.
                 */
                public Object rowSize;
                /**
                 * showMore and showVip are ints, not booleans, so callers compare them against
                 * numbers; this class gives no named values for them.
                 */
                public int showMore;
                public int showVip;
                /**
                 * A String here, whereas AlbumEntity2 in AlbumListResponse keeps styleId as an
                 * int.
                 */
                public String styleId;
                public String styleSign;
                /**
                 * An int here, while CardData keeps its subjectType as Object.
                 */
                public int subjectType;
                /**
                 * title and titleIconPath are plain strings, null when not set.
                 */
                public String title;
                public String titleIconPath;

                public String getAppId() {
                    return appId;
                }

                public long getArtistId() {
                    return artistId;
                }

                public List<CardData> getCardDatas() {
                    return cardDatas;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getId() {
                    return id;
                }

                public String getLinkOriginId() {
                    return linkOriginId;
                }

                /**
                 * Returns the stored Object with no conversion to String.
                 */
                public Object getLinkSupplierCode() {
                    return linkSupplierCode;
                }

                public String getLinkSupplierId() {
                    return linkSupplierId;
                }

                public String getMoreIconId() {
                    return moreIconId;
                }

                public Object getMoreIconPath() {
                    return moreIconPath;
                }

                public int getMoreJumpType() {
                    return moreJumpType;
                }

                public String getMoreJumpValue() {
                    return moreJumpValue;
                }

                public String getMoreTitle() {
                    return moreTitle;
                }

                /**
                 * Returns the stored Object as is, so the caller must check what type it holds.
                 */
                public Object getRowSize() {
                    return rowSize;
                }

                public int getShowMore() {
                    return showMore;
                }

                public int getShowVip() {
                    return showVip;
                }

                public String getStyleId() {
                    return styleId;
                }

                public String getStyleSign() {
                    return styleSign;
                }

                public int getSubjectType() {
                    return subjectType;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitleIconPath() {
                    return titleIconPath;
                }

                public void setAppId(String appId) {
                    this.appId = appId;
                }

                public void setArtistId(long artistId) {
                    this.artistId = artistId;
                }

                public void setCardDatas(List<CardData> cardDatas) {
                    this.cardDatas = cardDatas;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLinkOriginId(String linkOriginId) {
                    this.linkOriginId = linkOriginId;
                }

                public void setLinkSupplierCode(Object linkSupplierCode) {
                    this.linkSupplierCode = linkSupplierCode;
                }

                public void setLinkSupplierId(String linkSupplierId) {
                    this.linkSupplierId = linkSupplierId;
                }

                public void setMoreIconId(String moreIconId) {
                    this.moreIconId = moreIconId;
                }

                public void setMoreIconPath(Object moreIconPath) {
                    this.moreIconPath = moreIconPath;
                }

                public void setMoreJumpType(int moreJumpType) {
                    this.moreJumpType = moreJumpType;
                }

                public void setMoreJumpValue(String moreJumpValue) {
                    this.moreJumpValue = moreJumpValue;
                }

                public void setMoreTitle(String moreTitle) {
                    this.moreTitle = moreTitle;
                }

                public void setRowSize(Object rowSize) {
                    this.rowSize = rowSize;
                }

                public void setShowMore(int showMore) {
                    this.showMore = showMore;
                }

                public void setShowVip(int showVip) {
                    this.showVip = showVip;
                }

                public void setStyleId(String styleId) {
                    this.styleId = styleId;
                }

                public void setStyleSign(String styleSign) {
                    this.styleSign = styleSign;
                }

                public void setSubjectType(int subjectType) {
                    this.subjectType = subjectType;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitleIconPath(String titleIconPath) {
                    this.titleIconPath = titleIconPath;
                }

                /**
                 * Extra flags attached to a CardData through its extra field.
                 */
                public static class CardExtra {

                    public boolean isRecommend;

                    public boolean isRecommend() {
                        return isRecommend;
                    }

                    /**
                     * The parameter is named recommend, so the plain assignment needs no this
                     * prefix; had the parameter been named isRecommend, the same line would assign
                     * the parameter to itself and leave the field unchanged.
                     */
                    public void setRecommend(boolean recommend) {
                        isRecommend = recommend;
                    }
                }

                /**
                 * A single card inside a row: titles, icon ids and paths for its corners, link and
                 * jump settings, pay flags and an optional nested list.
                 */
                public static class CardData {

                    /**
                     * Here PAY is 1 and VIP is 2, the reverse of AlbumItem (VIP 1, PAY 2); an int
                     * from one class read with the other class's constants swaps the two meanings.
                     */
                    public static final int TYPE_FREE = 0;

                    public static final int TYPE_PAY = 1;

                    public static final int TYPE_VIP = 2;

                    /**
                     * appId, artistId and channelId repeat same-named fields of the parent
                     * CardItem but are stored independently, so the two levels may differ and
                     * nothing copies one into the other.
                     */
                    public String appId;
                    public long artistId;
                    public String attributeOneIconId;
                    public String attributeOneTitle;
                    public String attributeTwoIconId;
                    public String attributeTwoTitle;
                    public String channelCardId;
                    public String channelId;
                    public String description;
                    /**
                     * Null unless set, so isRecommend must be reached through a null check on
                     * getExtra().
                     */
                    public CardExtra extra;
                    public String iconId;
                    public String iconPath;
                    public String id;
                    /**
                     * Corner fields come as id and title pairs for left top, left bottom and right
                     * top, while right bottom has only a title.
                     */
                    public String leftBottomIconId;
                    public String leftBottomTitle;
                    public String leftTopIconId;
                    public String leftTopTitle;
                    public String linkOriginId;
                    /**
                     * A String here, unlike the Object-typed linkSupplierCode in CardItem.
                     */
                    public String linkSupplierCode;
                    public String linkSupplierId;
                    public String moreIconId;
                    public String moreTitle;
                    /**
                     * playSuspendIconId is a String, but playSuspendIconPath and playIconPath are
                     * Object, so those path values need a type check before being used as text.
                     */
                    public String playSuspendIconId;
                    public Object playSuspendIconPath;
                    public String relatedDescribe;
                    public String rightBottomTitle;
                    public String rightTopIconId;
                    public String rightTopTitle;
                    /**
                     * Object here while CardItem keeps subjectType as an int.
                     */
                    public Object subjectType;
                    public String title;
                    public Object playIconPath;
                    /**
                     * Wildcard list: elements have no declared type, so each must be checked or
                     * cast by its reader; it is stored and returned without copying.
                     */
                    public List<?> cardDataLists;
                    /**
                     * isPaid and newPayType are separate ints; this class neither derives one from
                     * the other nor checks either against the TYPE_ constants.
                     */
                    public int isPaid;
                    /**
                     * jumpType is an int paired with the String jumpValue; no named jump values
                     * are declared here.
                     */
                    public int jumpType;
                    public String jumpValue;
                    public String playIconId;
                    public int newPayType;
                    /**
                     * Its setter is setUserLimitFree, while the getter uses the is-prefix form
                     * isUserLimitFree.
                     */
                    public boolean isUserLimitFree;
                    /**
                     * An int with no setter, so only a direct field write changes it.
                     */
                    public int isShowIcon;

                    public String getAppId() {
                        return appId;
                    }

                    public long getArtistId() {
                        return artistId;
                    }

                    public String getAttributeOneIconId() {
                        return attributeOneIconId;
                    }

                    public String getAttributeOneTitle() {
                        return attributeOneTitle;
                    }

                    public String getAttributeTwoIconId() {
                        return attributeTwoIconId;
                    }

                    public String getAttributeTwoTitle() {
                        return attributeTwoTitle;
                    }

                    public String getChannelCardId() {
                        return channelCardId;
                    }

                    public String getChannelId() {
                        return channelId;
                    }

                    public String getDescription() {
                        return description;
                    }

                    /**
                     * Returns the nested object itself, so changes through it alter this card.
                     */
                    public CardExtra getExtra() {
                        return extra;
                    }

                    public String getIconId() {
                        return iconId;
                    }

                    public String getIconPath() {
                        return iconPath;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getLeftBottomIconId() {
                        return leftBottomIconId;
                    }

                    public String getLeftBottomTitle() {
                        return leftBottomTitle;
                    }

                    public String getLeftTopIconId() {
                        return leftTopIconId;
                    }

                    public String getLeftTopTitle() {
                        return leftTopTitle;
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

                    public String getMoreIconId() {
                        return moreIconId;
                    }

                    public String getMoreTitle() {
                        return moreTitle;
                    }

                    public String getPlaySuspendIconId() {
                        return playSuspendIconId;
                    }

                    public Object getPlaySuspendIconPath() {
                        return playSuspendIconPath;
                    }

                    public String getRelatedDescribe() {
                        return relatedDescribe;
                    }

                    public String getRightBottomTitle() {
                        return rightBottomTitle;
                    }

                    public String getRightTopIconId() {
                        return rightTopIconId;
                    }

                    public String getRightTopTitle() {
                        return rightTopTitle;
                    }

                    /**
                     * Returns an Object; the reader must check its runtime type.
                     */
                    public Object getSubjectType() {
                        return subjectType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public Object getPlayIconPath() {
                        return playIconPath;
                    }

                    /**
                     * Returned as stored, so the caller shares the list with this card.
                     */
                    public List<?> getCardDataLists() {
                        return cardDataLists;
                    }

                    public int getIsPaid() {
                        return isPaid;
                    }

                    public int getJumpType() {
                        return jumpType;
                    }

                    public String getJumpValue() {
                        return jumpValue;
                    }

                    public String getPlayIconId() {
                        return playIconId;
                    }

                    /**
                     * Reads newPayType; no getter or setter uses the field's own name.
                     */
                    public int getPayType() {
                        return newPayType;
                    }

                    public boolean isUserLimitFree() {
                        return isUserLimitFree;
                    }

                    public int getIsShowIcon() {
                        return isShowIcon;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                    }

                    public void setArtistId(long artistId) {
                        this.artistId = artistId;
                    }

                    public void setAttributeOneIconId(String attributeOneIconId) {
                        this.attributeOneIconId = attributeOneIconId;
                    }

                    public void setAttributeOneTitle(String attributeOneTitle) {
                        this.attributeOneTitle = attributeOneTitle;
                    }

                    public void setAttributeTwoIconId(String attributeTwoIconId) {
                        this.attributeTwoIconId = attributeTwoIconId;
                    }

                    public void setAttributeTwoTitle(String attributeTwoTitle) {
                        this.attributeTwoTitle = attributeTwoTitle;
                    }

                    /**
                     * Accepts a list of any element type, so later readers cannot learn the
                     * element type from the declaration.
                     */
                    public void setCardDataLists(List<?> cardDataLists) {
                        this.cardDataLists = cardDataLists;
                    }

                    public void setChannelCardId(String channelCardId) {
                        this.channelCardId = channelCardId;
                    }

                    public void setChannelId(String channelId) {
                        this.channelId = channelId;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public void setExtra(CardExtra extra) {
                        this.extra = extra;
                    }

                    public void setIconId(String iconId) {
                        this.iconId = iconId;
                    }

                    public void setIconPath(String iconPath) {
                        this.iconPath = iconPath;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setIsPaid(int isPaid) {
                        this.isPaid = isPaid;
                    }

                    public void setJumpType(int jumpType) {
                        this.jumpType = jumpType;
                    }

                    public void setJumpValue(String jumpValue) {
                        this.jumpValue = jumpValue;
                    }

                    public void setLeftBottomIconId(String leftBottomIconId) {
                        this.leftBottomIconId = leftBottomIconId;
                    }

                    public void setLeftBottomTitle(String leftBottomTitle) {
                        this.leftBottomTitle = leftBottomTitle;
                    }

                    public void setLeftTopIconId(String leftTopIconId) {
                        this.leftTopIconId = leftTopIconId;
                    }

                    public void setLeftTopTitle(String leftTopTitle) {
                        this.leftTopTitle = leftTopTitle;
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

                    public void setMoreIconId(String moreIconId) {
                        this.moreIconId = moreIconId;
                    }

                    public void setMoreTitle(String moreTitle) {
                        this.moreTitle = moreTitle;
                    }

                    public void setPlayIconId(String playIconId) {
                        this.playIconId = playIconId;
                    }

                    /**
                     * Takes Object, matching the field, so a non-String value is stored as readily
                     * as a String.
                     */
                    public void setPlayIconPath(Object playIconPath) {
                        this.playIconPath = playIconPath;
                    }

                    public void setPlaySuspendIconId(String playSuspendIconId) {
                        this.playSuspendIconId = playSuspendIconId;
                    }

                    public void setPlaySuspendIconPath(Object playSuspendIconPath) {
                        this.playSuspendIconPath = playSuspendIconPath;
                    }

                    public void setRelatedDescribe(String relatedDescribe) {
                        this.relatedDescribe = relatedDescribe;
                    }

                    public void setRightBottomTitle(String rightBottomTitle) {
                        this.rightBottomTitle = rightBottomTitle;
                    }

                    public void setRightTopIconId(String rightTopIconId) {
                        this.rightTopIconId = rightTopIconId;
                    }

                    public void setRightTopTitle(String rightTopTitle) {
                        this.rightTopTitle = rightTopTitle;
                    }

                    public void setSubjectType(Object subjectType) {
                        this.subjectType = subjectType;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    /**
                     * Writes isUserLimitFree; AlbumItem in AlbumListResponse has the same field
                     * with no setter.
                     */
                    public void setUserLimitFree(boolean userLimitFree) {
                        isUserLimitFree = userLimitFree;
                    }
                }
            }
        }
    }
}
