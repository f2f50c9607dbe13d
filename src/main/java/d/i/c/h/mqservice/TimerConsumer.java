package d.i.c.h.mqservice;

import e.a.v.e_2;

public class TimerConsumer implements e_2 {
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
