/*
 * Turns countdown ticks into updates on a TimerView, posting each change to the view's UI thread.
 * Every tick updates the count text, a count of 10 resets the colors, and a count of 0 calls
 * time-up on the room activity held by the view's listener.
 */
package app.poem.home.room;

import com.miroria.wearkid.poem.home.PoemRoomActivity;
import com.miroria.wearkid.poem.home.widget.TimerView;

import app.poem.StringIds;
import app.poem.home.RoomTimerListener;
import app.poem.home.timer.CountDownTask;

public class CountDownListener implements CountDownTask.TickListener {

    public final TimerView timerView;

    public CountDownListener(TimerView timerView) {
        this.timerView = timerView;
    }

    public void onCountdownTick(final int count) {
        if (count == 0) {
            // This is posted before the text update, so at zero the time-up handler runs before
            // the final "0" text appears.
            timerView.post(new Runnable() {
                @Override
                public void run() {
                    TimerView.TimerListener listener = timerView.listener;
                    if (listener != null) {
                        PoemRoomActivity.handleTimeUp(((RoomTimerListener) listener).activity, true);
                    }
                }
            });
        }
        // 显示计时
        timerView.post(new Runnable() {
            @Override
            public void run() {
                if (count == 10) {
                    TimerView.resetColors(timerView);
                }
                timerView.setText(
                    String.format(timerView.getContext().getString(StringIds.poem_room_count_down), count)
                );
            }
        });
    }
}
