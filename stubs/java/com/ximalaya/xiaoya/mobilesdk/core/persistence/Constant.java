package com.ximalaya.xiaoya.mobilesdk.core.persistence;

// Stand-in for the voice assistant SDK's stored settings (the SDK is not served): the product id
// and the speaker serial (the device id) given to XiaoyaSDK.initSdk.
public final class Constant {

    private static String productId;
    private static String speakerSn;

    private Constant() {
    }

    public static void save(String productId, String speakerSn) {
        Constant.productId = productId;
        Constant.speakerSn = speakerSn;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getSpeakerSn() {
        return speakerSn;
    }
}
