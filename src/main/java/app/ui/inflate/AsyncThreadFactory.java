/*
 * Creates pool threads at maximum priority, named AsyncInflate-Thread- plus a number from a shared
 * counter that starts at 1 and grows by one per thread.
 */
package app.ui.inflate;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncThreadFactory implements ThreadFactory {

  public AtomicInteger threadCounter = new AtomicInteger();

  public AsyncThreadFactory(AsyncInflateManager manager) {}

  @Override public Thread newThread(Runnable r) {
    Thread thread =
        new Thread(r, "AsyncInflate-Thread-" + threadCounter.incrementAndGet());
    thread.setPriority(Thread.MAX_PRIORITY);
    return thread;
  }
}
