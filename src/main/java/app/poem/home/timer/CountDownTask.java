/*
 * Counts down whole seconds as a TimerTask, reports each new remaining value to its listener and
 * cancels its own Timer at zero.
 */
package app.poem.home.timer;

import java.util.Timer;
import java.util.TimerTask;

import app.poem.home.room.CountDownListener;

public class CountDownTask extends TimerTask {

    public TickListener listener;
    public boolean paused = false;
    public boolean cancelled = false;
    public int remaining;
    public Timer timer;

    public CountDownTask(int seconds) {
        remaining = seconds;
        timer = new Timer();
    }

    public void stopCountDown() {
        timer.cancel();
        cancelled = true;
    }

    @Override
    public void run() {
        // The decrement comes first: starting from 3, the runs report 2, then 1, then 0, and the
        // third run also stops the countdown.
        remaining--;

        if (remaining == 0) {
            if (listener != null) {
                ((CountDownListener) listener).onCountdownTick(0);
            }
            stopCountDown();
            return;
        }

        if (listener != null) {
            ((CountDownListener) listener).onCountdownTick(remaining);
        }
    }

    // Marker type for tick receivers; run() dispatches to CountDownListener directly.
    public interface TickListener {
    }
}
