/*
 * Keeps views by positive int tag in one shared instance, created on the first getInstance call
 * through the holder class. getInflatedView returns a stored view and removes it, so each one is
 * handed out once; on a miss it returns null and records the tag in inflatedTags. Tags of 0 or
 * below return null and touch neither map. The executor's threads come from AsyncThreadFactory.
 */
package app.ui.inflate;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import app.util.CommonUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncInflateManager {

  public static final class InstanceHolder {
    public static final AsyncInflateManager instance = new AsyncInflateManager();
  }

  public static final int cpuCount = Runtime.getRuntime().availableProcessors();

  static {
    Math.max(2, Math.min(cpuCount - 1, 4));
  }

  public ThreadPoolExecutor executor;

  public SparseArray<View> views = new SparseArray<View>();

  public SparseBooleanArray inflatedTags = new SparseBooleanArray();

  private AsyncInflateManager() {
    executor = new ThreadPoolExecutor(1, 3, 8, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(), new AsyncThreadFactory(this));
    // With this, the core thread also ends after 8 idle seconds, so an idle pool keeps no thread
    // alive.
    executor.allowCoreThreadTimeOut(true);
  }

  public static AsyncInflateManager getInstance() {
    return InstanceHolder.instance;
  }

  public View getInflatedView(int tag) {
    if (isInvalidTag(tag)) {
      return null;
    }

    View view = views.get(tag);
    if (view != null) {
      if (!isInvalidTag(tag)) {
        CommonUtils.logInfo("AsyncInflateManager", "async inflated view, get inflated view and remove, tag =", tag);
        views.remove(tag);
      }
    } else {
      if (!isInvalidTag(tag)) {
        CommonUtils.logInfo("AsyncInflateManager", "main inflated, tag =", tag);
        inflatedTags.put(tag, true);
      }
    }
    return view;
  }

  public final boolean isInvalidTag(int tag) {
    return tag <= 0;
  }
}
