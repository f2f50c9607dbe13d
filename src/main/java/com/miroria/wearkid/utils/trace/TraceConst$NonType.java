package com.miroria.wearkid.utils.trace;

public enum TraceConst$NonType {
    //竞赛页面开通VIP
    COMPETITION_OPEN_VIP(0, "competitionjumpvip"),
    //竞赛页面开通VIP成功
    COMPETITION_OPEN_VIP_SUCCESS(0, "competitionOpenVip"),;

    //MetaId = 0 的事件
    public int metaId;
    //服务器事件ID
    public String serviceId;
    TraceConst$NonType(int metaId, String serviceId) {
        this.metaId = metaId;
        this.serviceId = serviceId;
    }

    /**
     * Both entries share meta id 0, so only serviceId tells these events apart.
     */
    public int metaId() {
        return metaId;
    }

    public String serviceId() {
        return serviceId;
    }
}
