/*
 * ViewModel that owns one MqPoller and drives it: start enables it and queries at once, setSid
 * replaces the shared session id and queries if enabled, and stop or clearing the ViewModel
 * disables it.
 */
package d.i.c.h.mqservice;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;

public class MqQueryController extends ErrorLoggingViewModel {
  public final MqPoller poller = new MqPoller();

  public MqQueryController(Application app) {
    super(app);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    stop();
  }

  public void setSid(String str) {
    MqPoller mqPoller = poller;
    MqPoller.sid = str;
    if (mqPoller.enabled) {
      mqPoller.queryTask2();
    }
  }

  public void start() {
    poller.enabled = true;
    poller.queryTask2();
  }

  public void stop() {
    poller.enabled = false;
  }
}
