/*
 * Order source of type TYPE_NONE that carries no data. writeToParcel writes nothing and CREATOR
 * reads nothing, so a parcelled instance comes back as a new empty one.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;

/**
 * 无来源
 */
public class OrderTrackNone extends OrderTrack {

    public static final Creator<OrderTrackNone> CREATOR = new Creator<OrderTrackNone>() {
        @Override
        public OrderTrackNone createFromParcel(Parcel in) {
            return new OrderTrackNone();
        }

        @Override
        public OrderTrackNone[] newArray(int size) {
            return new OrderTrackNone[size];
        }
    };

    public OrderTrackNone() {
        super(TYPE_NONE);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
