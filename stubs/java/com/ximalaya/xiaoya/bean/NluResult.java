package com.ximalaya.xiaoya.bean;

// Stand-in for the voice assistant SDK's NluResult (the SDK is not served). The stand-in has no
// language understanding: the result holds the recognised text as the query, with no slots and
// no payload, so callers fall back to searching the text itself.
public class NluResult {

    public String query;
    public String slots;
    public String payload;

    public NluResult(String query) {
        this.query = query;
    }

    public String getSlots() {
        return slots;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "NluResult{query='" + query + "', slots=" + slots + ", payload=" + payload + '}';
    }
}
