/*
 * Holds a room activity reference as a TimerView.TimerListener. The class body declares no
 * overrides of its own.
 */
package app.poem.home;

import com.miroria.wearkid.poem.home.PoemRoomActivity;
import com.miroria.wearkid.poem.home.widget.TimerView;

public class RoomTimerListener implements TimerView.TimerListener {
    public final PoemRoomActivity activity;

    public RoomTimerListener(PoemRoomActivity activity) {
        this.activity = activity;
    }
}
