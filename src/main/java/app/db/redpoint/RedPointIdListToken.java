package app.db.redpoint;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;

import java.util.List;

/**
 * Fixes a_2's type argument to List<RedPointIdInfo>.
 */
public class RedPointIdListToken extends d.f.c.z.a_2<List<RedPointIdInfo>> {
    public RedPointIdListToken(RedPointCache redPointCache) {
    }
}
