package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 订单来源：where a purchase, VIP order or login started. It travels with the login and order QR
 * code requests (as device_extra_info) and between screens as a Parcelable extra.
 */
public abstract class OrderTrack implements Parcelable {

    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_PAGE_LOCATION = 2;
    /**
     * No source: the order and login requests then carry no extra info.
     */
    public static final int TYPE_NONE = 3;

    @SerializedName("type")
    public final int type;

    protected OrderTrack(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
