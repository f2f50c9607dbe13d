/*
 * A single shared instance relays each red-point change to every listener registered in the
 * inherited observerMap.
 */
package app.redpoint;

import com.miroria.baseuicomponent.WearLifecycleObservable;

import app.util.CommonUtils;

public class RedPointObservable extends WearLifecycleObservable<RedPointListener>
  implements RedPointListener {

  public static final RedPointObservable INSTANCE = new RedPointObservable();

  @Override
  public void onRedPointChanged() {
    // Logs the listener count, then calls each key of observerMap in the map's iteration order.
    CommonUtils.logInfo("RedPointUpdateObservable", "notify update, size =", observerMap.size());
    for (RedPointListener redPointListener : observerMap.keySet()) {
      redPointListener.onRedPointChanged();
    }
  }
}
