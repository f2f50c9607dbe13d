/*
 * Device categories, each with a fixed lowercase title string.
 */
package com.jaltalor.updater.apk.entity;

public enum AppInfoConfig$DeviceType {
    Phone("phone"),
    Pad("pad"),
    Tv("tv"),
    Wear("wear"),
    Other("other");

    /**
     * Fixed per constant, e.g. Tv has "tv".
     */
    public final String title;

    private AppInfoConfig$DeviceType(final String title) {
        this.title = title;
    }
}
