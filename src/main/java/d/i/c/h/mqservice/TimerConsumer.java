/*
 * Runs when the scheduleNext delay ends, clearing the finished timer from pollTask before starting
 * the next query.
 */
package d.i.c.h.mqservice;

import io.reactivex.functions.Consumer;

public class TimerConsumer implements Consumer {
    public TimerConsumer(MqPoller poller) {
      this.poller = poller;
    }
    
    public final MqPoller poller;
    
    @Override
    public void accept(Object o) {
      poller.pollTask = null;
      poller.queryTask2();
    }
  }
