/*
 * Order source of type TYPE_PAGE_LOCATION that holds only a page name. Gson writes it as
 * page_location, and it is parcelled as that single string, which CREATOR reads back into a new
 * instance.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * 来源页面：the page the order started on, such as "login", "daily_task" or "roompk".
 */
public class OrderTrackPageLocation extends OrderTrack {

    public static final Creator<OrderTrackPageLocation> CREATOR = new Creator<OrderTrackPageLocation>() {
        @Override
        public OrderTrackPageLocation createFromParcel(Parcel in) {
            return new OrderTrackPageLocation(in.readString());
        }

        @Override
        public OrderTrackPageLocation[] newArray(int size) {
            return new OrderTrackPageLocation[size];
        }
    };

    @SerializedName("page_location")
    public String page_location;

    public OrderTrackPageLocation(String pageLocation) {
        super(TYPE_PAGE_LOCATION);
        this.page_location = pageLocation;
    }

    /**
     * Declared to return the base type, so the result fits wherever any OrderTrack is expected.
     * Each call builds a new instance rather than reusing one.
     */
    public static OrderTrack getOrderTrack(String pageLocation) {
        return new OrderTrackPageLocation(pageLocation);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page_location);
    }
}
