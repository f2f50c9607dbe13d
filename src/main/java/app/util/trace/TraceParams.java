/*
 * Holds a trace's meta id, name and type together with a params map that is created on first use.
 * addParam returns this for chaining, and toList wraps this object in a one-element list.
 */
package app.util.trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报参数
 */
public class TraceParams {
    public Map<String, String> params;
    public Map<String, String> extras;

    public final int metaId;
    public final int type;
    public final String name;

    public TraceParams(int metaId, String name, int type) {
        this.metaId = metaId;
        this.name = name;
        this.type = type;
    }

    public TraceParams addParam(String key, String value){
        if (params == null) {
            params = new HashMap<>();
        }
        // Null or empty keys and values are stored as given, unlike TraceEventBuilder.addParam.
        params.put(key, value);
        return this;
    }
    public List<TraceParams> toList(){
        List<TraceParams> list = new ArrayList<>(1);
        list.add(this);
        return list;
    }
}
