/*
 * Album record that Gson builds from JSON and that Android components pass around as a Parcelable
 * or Serializable. Payment state is read through new_pay_type: the isType* helpers, isShowVip,
 * getPay_type and setPay_type all use it, while pay_type is only carried through the parcel and
 * toString. The cover getter unwraps a cover value wrapped in JSON. The graded-album check depends
 * on the "L" prefix that setOtherType adds. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.miroria.wearkid.core.http.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class AlbumInfo implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable as long as the field layout
     * stays compatible.
     */
    public static final long serialVersionUID = 3048538537088432469L;

    public static final int TYPE_LIMIT_FREE_YES = 1;   // 限免
    public static final int TYPE_LIMIT_FREE_NO = 0;  // 不是限免

    /**
     * These values are compared against new_pay_type; 100 and 200 are declared, but no method in
     * this class tests for them.
     */
    public static final int PAY_TYPE_FREE = 0; // 免费
    //会员限时免费
    public static final int PAY_TYPE_VIP_FREE_IN_TIME = 100; // vip会员限时免费
    //需付费限时免费
    public static final int PAY_TYPE_PAY_FREE_IN_TIME = 200; //需付费限时免费
    public static final int PAY_TYPE_VIP = 1; // vip会员免费
    public static final int PAY_TYPE_PAY = 2; // 需付费
    //vip和付费
    public static final int PAY_TYPE_DUAL = 3;

    // 免费普课
    public static final int TYPE_FREE_COMMON = 5; // 免费普课

    public long album_uid;

    public int is_vip;

    @SerializedName(value = "cover_path")
    public String cover_path;

    public long created_at;
    public String title;

    public long album_id;

    /**
     * Only carried through the parcel and toString; the accessors named after it read and write
     * new_pay_type instead.
     */
    public int pay_type;

    public int new_pay_type;

    public int is_paid;

    public int status;

    public long source_id;

    public int is_limit_free;

    public String price;

    public String pageSourceInfo;
    public int businessType;
    public String xyOSQueryId;

    public String otherType;
    public boolean need_remind;
    public static final String TYPE_GRADED_ALBUM = "GRADED_ALBUM";

    /**
     * otherType 以 "L" 开头时为分级专辑
     */
    public boolean isGradedAlbum() {
        // A null or empty otherType is not graded, and any value stored through setOtherType
        // starts with "L" and so counts as graded.
        if (!TextUtils.isEmpty(otherType) && otherType.startsWith("L")) {
            return true;
        }
        return false;
    }

    public boolean isShowVip() {
        // VIP-only (1) and dual VIP-or-pay (3) albums both show the VIP mark; free (0) and
        // pay-only (2) albums do not.
        return new_pay_type == PAY_TYPE_VIP || new_pay_type == PAY_TYPE_DUAL;
    }

    public boolean isTypePaid() {
        return new_pay_type == PAY_TYPE_PAY;
    }

    public boolean isTypeDual() {
        return new_pay_type == PAY_TYPE_DUAL;
    }

    public boolean isTypeVip() {
        return new_pay_type == PAY_TYPE_VIP;
    }

    public boolean isTypeFree() {
        return new_pay_type == PAY_TYPE_FREE;
    }

    public AlbumInfo() {
    }

    public long getAlbum_uid() {
        return album_uid;
    }

    public void setAlbum_uid(long album_uid) {
        this.album_uid = album_uid;
    }

    public boolean getIs_vip() {
        // Turns the int flag into a boolean: only 1 counts as VIP, and any other value gives
        // false.
        return is_vip == 1;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * 封面地址可能是以{1开头包装的JSON，此时取其中的url
     */
    public String getCover_path() {
        return getCoverPath(cover_path);
    }

    /**
     * Plain paths come back unchanged. A value starting with "{1" loses its first three characters
     * and its last one, and the rest is parsed as JSON. For example, {1:{"url":"a.png"}} becomes
     * {"url":"a.png"} and yields a.png. A missing url key gives "", and a parse failure or a
     * string too short to cut is caught and also gives "".
     */
    private String getCoverPath(String cover_path) {
        // Null or empty input maps to "" rather than null, so callers get a non-null string.
        if (TextUtils.isEmpty(cover_path)) {
            return "";
        }
        if(!cover_path.startsWith("{1")) {
            return cover_path;
        }
        try {
            String substring = cover_path.substring(3, cover_path.length() - 1);
            JSONObject jsonObject = new JSONObject(substring);
            return jsonObject.optString("url");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }


    /**
     * Reads new_pay_type, not pay_type, so the pay_type value from JSON is never returned here.
     */
    public int getPay_type() {
        return new_pay_type;
    }

    /**
     * Writes new_pay_type and leaves the pay_type field untouched.
     */
    public void setPay_type(int pay_type) {
        this.new_pay_type = pay_type;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public int getIs_limit_free() {
        return is_limit_free;
    }

    public void setIs_limit_free(int is_limit_free) {
        this.is_limit_free = is_limit_free;
    }

    public String getPrice() {
        return price;
    }

    public String getPageSourceInfo() {
        return pageSourceInfo;
    }

    public void setPageSourceInfo(String pageSourceInfo) {
        this.pageSourceInfo = pageSourceInfo;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getXyOSQueryId() {
        return xyOSQueryId;
    }

    public void setXyOSQueryId(String xyOSQueryId) {
        this.xyOSQueryId = xyOSQueryId;
    }

    public String getOtherType() {
        return otherType;
    }

    public boolean isNeedRemind() {
        return need_remind;
    }

    public void setOtherType(String otherType) {
        // Prefixes "L" to whatever is passed, for example "3" is stored as "L3", so isGradedAlbum
        // returns true afterwards.
        this.otherType = "L" + otherType;
    }

    @Override
    public String toString() {
        // Lists a subset of the fields; businessType, xyOSQueryId, otherType and need_remind are
        // left out.
        return "AlbumInfo{" +
                "album_uid=" + album_uid +
                ", is_vip=" + is_vip +
                ", cover_path='" + cover_path + '\'' +
                ", created_at=" + created_at +
                ", title='" + title + '\'' +
                ", album_id=" + album_id +
                ", pay_type=" + pay_type +
                ", new_pay_type=" + new_pay_type +
                ", is_paid=" + is_paid +
                ", status=" + status +
                ", source_id=" + source_id +
                ", is_limit_free=" + is_limit_free +
                ", price=" + price +
                ", pageSourceInfo=" + pageSourceInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, so a new field has to go at
        // the same position in both.
        dest.writeLong(this.album_uid);
        dest.writeInt(this.is_vip);
        dest.writeString(this.cover_path);
        dest.writeLong(this.created_at);
        dest.writeString(this.title);
        dest.writeLong(this.album_id);
        dest.writeInt(this.pay_type);
        dest.writeInt(this.new_pay_type);
        dest.writeInt(this.is_paid);
        dest.writeInt(this.status);
        dest.writeLong(this.source_id);
        dest.writeInt(this.is_limit_free);
        dest.writeString(this.price);
        dest.writeString(this.pageSourceInfo);
        dest.writeInt(this.businessType);
        dest.writeString(this.xyOSQueryId);
        dest.writeString(this.otherType);
        // The boolean is written as one byte, 1 for true and 0 for false, because the constructor
        // reads it back with readByte.
        dest.writeByte(this.need_remind ? (byte) 1 : (byte) 0);
    }

    public AlbumInfo(Parcel in) {
        this.album_uid = in.readLong();
        this.is_vip = in.readInt();
        this.cover_path = in.readString();
        this.created_at = in.readLong();
        this.title = in.readString();
        this.album_id = in.readLong();
        this.pay_type = in.readInt();
        this.new_pay_type = in.readInt();
        this.is_paid = in.readInt();
        this.status = in.readInt();
        this.source_id = in.readLong();
        this.is_limit_free = in.readInt();
        this.price = in.readString();
        this.pageSourceInfo = in.readString();
        this.businessType = in.readInt();
        this.xyOSQueryId = in.readString();
        this.otherType = in.readString();
        // Any nonzero byte reads back as true.
        this.need_remind = in.readByte() != 0;
    }

    /**
     * Creator that the Android framework uses to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<AlbumInfo> CREATOR = new Parcelable.Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel source) {
            return new AlbumInfo(source);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };
}
