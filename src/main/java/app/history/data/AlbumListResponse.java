/*
 * Holds an album listing reply as plain data: a code and msg beside a result that wraps one
 * AlbumEntity2, whose albums list carries the AlbumItem rows. No method here computes anything;
 * each getter returns its stored field and each setter overwrites it, so the tree is filled either
 * through setters or by writing the public fields directly. Lists are stored and handed back as
 * the same objects, so a caller that edits a returned list edits this response. Any part left
 * unset stays null, or 0 and false for primitives.
 */
package app.history.data;

import java.util.List;

public class AlbumListResponse {
    /**
     * Raw reply number, stored as given; nothing in this class compares it with a success value.
     */
    public int code;
    public String msg;
    /**
     * Stays null until assigned, so reaching result.entity needs a null check first.
     */
    public AlbumEntityResult result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AlbumEntityResult getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(AlbumEntityResult result) {
        this.result = result;
    }

    /**
     * One-field wrapper: the entity is reached as getResult().getEntity(), and either step may
     * give null.
     */
    public static class AlbumEntityResult {

        public AlbumEntity2 entity;

        public AlbumEntity2 getEntity() {
            return entity;
        }

        public void setEntity(AlbumEntity2 entity) {
            this.entity = entity;
        }

        public static class AlbumEntity2 {

            /**
             * ALBUM_EXIST and ALBUM_LAYOUT_LINEAR both equal 1, so a switch over one int cannot
             * use both as separate case labels.
             */
            public static final int ALBUM_EXIST = 1;

            public static final int ALBUM_LAYOUT_LINEAR = 1;

            /**
             * Layout value 5; no constant here names any value between 1 and 5.
             */
            public static final int ALBUM_LAYOUT_RANK = 5;

            public String id;
            public String name;
            public String description;
            public int styleId;
            public int type;
            /**
             * Typed Object so a value of any type can be stored; readers must check its runtime
             * type before casting.
             */
            public Object status;
            public String imgUrl;
            /**
             * Returned by getAlbums without copying, and null rather than empty when never set.
             */
            public List<AlbumItem> albums;
            /**
             * Elements are untyped Object, so each one must be type-checked by whoever reads it.
             */
            public List<Object> xxmLimitFreeActivityAlbums;

            public List<AlbumItem> getAlbums() {
                return albums;
            }

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public Object getStatus() {
                return status;
            }

            public int getStyleId() {
                return styleId;
            }

            public int getType() {
                return type;
            }

            public List<Object> getXxmLimitFreeActivityAlbums() {
                return xxmLimitFreeActivityAlbums;
            }

            public void setAlbums(List<AlbumItem> albums) {
                this.albums = albums;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setStyleId(int styleId) {
                this.styleId = styleId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setXxmLimitFreeActivityAlbums(List<Object> xxmLimitFreeActivityAlbums) {
                this.xxmLimitFreeActivityAlbums = xxmLimitFreeActivityAlbums;
            }

            public static class AlbumItem {

                /**
                 * These constants number VIP as 1 and PAY as 2, the reverse of CardData in
                 * CardPageResponse (PAY 1, VIP 2), so a number must be read against the constants
                 * of the class it came from.
                 */
                public static final int TYPE_FREE = 0;

                public static final int TYPE_VIP = 1;

                public static final int TYPE_PAY = 2;

                // 双向收费，付费或者vip
                public static final int TYPE_DUAL = 3;

                public long artistId;
                public String code;
                public String id;
                public String imgUrl;
                public String name;
                public String tags;
                public int isPaid;
                /**
                 * Object rather than the int used for type in AlbumEntity2; getType returns it
                 * uncast.
                 */
                public Object type;
                public String originId;
                public String originSupplierId;
                /**
                 * Read through getPayType rather than a getter matching this name; like
                 * originSupplierId and isUserLimitFree it has no setter, so only a direct field
                 * write changes it.
                 */
                public int newPayType;
                public boolean isUserLimitFree;

                public long getArtistId() {
                    return artistId;
                }

                public String getCode() {
                    return code;
                }

                public String getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public int getIsPaid() {
                    return isPaid;
                }

                public String getName() {
                    return name;
                }

                public String getOriginId() {
                    return originId;
                }

                public String getOriginSupplierId() {
                    return originSupplierId;
                }

                /**
                 * Returns newPayType; the getter name differs from the field it reads.
                 */
                public int getPayType() {
                    return newPayType;
                }

                public String getTags() {
                    return tags;
                }

                public Object getType() {
                    return type;
                }

                public boolean isUserLimitFree() {
                    return isUserLimitFree;
                }

                public void setArtistId(long artistId) {
                    this.artistId = artistId;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setIsPaid(int isPaid) {
                    this.isPaid = isPaid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOriginId(String originId) {
                    this.originId = originId;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setType(Object type) {
                    this.type = type;
                }

            }

        }

    }

}
