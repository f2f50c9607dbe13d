/*
 * Polls a QR-code status endpoint for the shared sid and acts on the commands in each response,
 * keeping requests at least 3 seconds apart. queryTask2 sends a request. Its success or error
 * consumer then either reschedules through scheduleNext or ends polling by clearing sid, and
 * TimerConsumer calls queryTask2 again when a delay runs out. pollTask holds the one pending
 * request or timer and is disposed before a new one is assigned. Login commands merge the user
 * into UserManager, and pay results and response text go to the PollCallback.
 */
package d.i.c.h.mqservice;

import android.text.TextUtils;

import wear.basic.helper.StringUtils;
import app.media.session.AppLogger;
import app.util.CommonUtils;
import app.http.ApiFactory;
import app.remote.service.LoginApi;
import app.history.data.CommandResponse;
import app.history.data.LoginInfo;
import app.payqrcode.PayQRCodeView;
import app.playback.UserManager;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.rx.transform.IoMainTransformer;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MqPoller {

  /**
   * LogTag
   */
  private static final String TAG = "MQService";
  /**
   * 初始状态
   */
  private static final int INIT_STATE = 11;
  /**
   * Static, so every MqPoller shares one session id; setting it to null ends the polling loop
   * because queryTask2 returns early on an empty sid.
   */
  public static String sid;
  /**
   * Checked only at the start of queryTask2; clearing it does not dispose a request already in
   * flight, so the loop stops at the next query attempt.
   */
  public boolean        enabled = false;
  

  /**
   * Compared with INIT_STATE when a login command arrives; while they are equal, acting on a login
   * ends polling without looking at pay commands.
   */
  public int               pollState = INIT_STATE;
  /**
   * Time of the last request, set in queryTask2 and read by scheduleNext to keep the 3-second
   * spacing.
   */
  public long              lastQueryTime;
  public io.reactivex.disposables.Disposable pollTask;
  public PollCallback      callback;
  
  /**
   * A failed request is logged and goes back through scheduleNext, so an error alone does not end
   * the loop; pollTask is cleared first because its subscription has already ended.
   */
  private final Consumer onTaskError = new Consumer() {
    @Override
    public void accept(Object o) {
      Throwable e = (Throwable) o;
      CommonUtils.logError(TAG, "queryTask", e.getMessage());
      pollTask = null;
      scheduleNext(MqPoller.this);
    }
  };
  
  // 距上次查询不足 3 秒时延时到 3 秒后再查询
  public static void scheduleNext(MqPoller poller) {
    // Example: a request sent at 10000 ms that fails at 11200 ms gives a gap of 1200, so the timer
    // waits 1800 ms and the next request goes out 3000 ms after the previous one.
    long gap = System.currentTimeMillis() - poller.lastQueryTime;
    if (gap >= 3000L) {
      poller.queryTask2();
    } else {
      if (poller.pollTask != null) {
        // Disposing before replacing keeps only one timer or request pending at a time.
        poller.pollTask.dispose();
      }
      Consumer onTimer = new TimerConsumer(poller);
      poller.pollTask = Single.timer(3000L - gap, TimeUnit.MILLISECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onTimer, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }
  }
  
  /**
   * A null data payload is treated like an empty poll and rescheduled; otherwise handled starts
   * true and only the pay check can turn it false.
   */
  private final Consumer onTaskSuccess = new Consumer() {
    @Override
    public void accept(Object o) {
      CommandResponse result = (CommandResponse) o;
      CommandResponse.CommandData data = result.getData();
      if (data == null) {
        pollTask = null;
        scheduleNext(MqPoller.this);
      } else {
        pollTask = null;
        List<String> wait_cmds = data.getWait_cmds();
        boolean handled = true;
        
        checkCommands:
        {
          if (!CommonUtils.isCollectionEmpty(wait_cmds)
              && wait_cmds.contains("user_login")) {
            Map<String, String> commandData = data.getCmd_data();
            if (commandData != null && commandData.containsKey("user_login")) {
              handleLoginEvent(data);
              // 初始状态下收到登录指令即停止轮询
              if (pollState == INIT_STATE) {
                // Leaving the block here keeps handled true, so sid is cleared below and polling
                // ends.
                break checkCommands;
              }
            }
          }
          
          // Reached unless a login was acted on in the initial state; handled stays true only if a
          // pay command and its payload are both present, so a response with neither keeps
          // polling.
          wait_cmds = data.getWait_cmds();
          if (!CommonUtils.isCollectionEmpty(wait_cmds)
              && wait_cmds.contains("pay")) {
            Map<String, String> commandData = data.getCmd_data();
            if (commandData != null && commandData.containsKey("pay")) {
              handlePayEvent(data);
            } else {
              handled = false;
            }
          } else {
            handled = false;
          }
        }
        
        // Clearing the shared sid stops every later queryTask2 until a new sid is set; any other
        // outcome polls again.
        if (handled) {
          sid = null;
        } else {
          scheduleNext(MqPoller.this);
        }
        // Response text is forwarded whether or not polling continues; null or empty text is
        // skipped.
        if (callback != null) {
          PollCallback p = callback;
          if (!TextUtils.isEmpty(data.getText())) {
            p.onHandle(data.getText());
          }
        }
      }
    }
  };
  
  /**
   * Both guards return without scheduling anything, so an empty sid or a disabled poller stops the
   * loop until setSid or start calls this again.
   */
  public final void queryTask2() {
    CommonUtils.logInfo(TAG, "queryTask", sid);
    if (TextUtils.isEmpty(sid)) {
      CommonUtils.logError(TAG, "queryTask sid is empty");
      return;
    }
    if (!enabled) {
      AppLogger.info(TAG, "queryTask() enableRun false");
      return;
    }
    
    // Recorded before the request goes out, so the 3-second spacing is measured from send time,
    // not from response time.
    lastQueryTime = System.currentTimeMillis();
    
    if (pollTask != null) {
      pollTask.dispose();
    }
    pollTask = ApiFactory.createService(LoginApi.class)
        .getQrcodeStatus(sid, System.currentTimeMillis())
        .compose(new IoMainTransformer())
        .subscribe(onTaskSuccess, onTaskError);
  }

  /**
   * Acts only when no user is logged in: the user_login JSON is parsed into LoginInfo and merged
   * into UserManager, and the login time is kept both in memory and in the last_login_time
   * preferences. A payload that does not parse is only logged.
   */
  private static void handleLoginEvent(CommandResponse.CommandData data) {
    if (!UserManager.getInstance().isLoggedIn()) {
      String loginJson = data.getCmd_data().get("user_login");
      LoginInfo mqUserInfo = JsonUtils.fromJson(LoginInfo.class, loginJson);
      AppLogger.debug(TAG, "handleLoginEvent login info");
      if (mqUserInfo == null) {
        CommonUtils.logError(TAG, "login fail mqUserInfo is null");
      } else {
        UserManager.getInstance().mergeLoginUser(mqUserInfo);
        long now = System.currentTimeMillis();
        UserManager.getInstance().lastLoginTime = now;
        StringUtils.putLong(SpUtils.getInstance("last_login_time").prefs, "last_login_time", now);
      }
    } else {
      AppLogger.warn(TAG, "已登录，不再处理登录信息");
    }
  }

  private void handlePayEvent(CommandResponse.CommandData data) {
    try {
      // pay_status defaults to 0 when the pay JSON lacks it; malformed JSON or any other exception
      // is logged and the callback is not called.
      JSONObject jo = new JSONObject(data.getCmd_data().get("pay"));
      int pay_status = jo.optInt("pay_status");

      if (callback != null) {
        callback.onShow(new PayQRCodeView.VoiceStatus(false, pay_status));
      }
    } catch (Exception exp) {
      exp.printStackTrace();
      CommonUtils.logError(TAG, "handlePayEvent error", exp.getMessage());
    }
  }

  /**
   * Receives pay results through onShow and non-empty response text through onHandle.
   */
  public interface PollCallback {

    /**
     * 回调通知界面
     */
    void onHandle(String text);

    void onShow(PayQRCodeView.VoiceStatus result);

  }
}
