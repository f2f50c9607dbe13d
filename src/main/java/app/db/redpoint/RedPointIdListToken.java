/*
 * Lets Gson read or write a list of RedPointIdInfo, because a subclass keeps the generic argument
 * that erasure would drop.
 */
package app.db.redpoint;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;

import java.util.List;

/**
 * Fixes TypeToken's type argument to List<RedPointIdInfo>.
 */
public class RedPointIdListToken extends com.google.gson.reflect.TypeToken<List<RedPointIdInfo>> {
    public RedPointIdListToken(RedPointCache redPointCache) {
    }
}
