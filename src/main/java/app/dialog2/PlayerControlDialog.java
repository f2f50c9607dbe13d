/*
 * Two-button dialog that sets its button images from a PlayerState. The bottom button always gets
 * one image, and the top button's image depends on whether the state's status is 5. An optional
 * cancel view dismisses the dialog, and the dialog fills the window height.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import app.context.ThrottledClickListener;
import app.dialog.TwoButtonDialog;
import com.jaltalor.platform.player.audio.entity.Playable;

public class PlayerControlDialog extends TwoButtonDialog {
    public PlayerState state;

    public PlayerControlDialog(Context context) {
        super(context);
    }

    @Override
    public int getHeight() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    public void initContent() {
        bottomButton.setImageResource(2131231013);
        PlayerState playerState = state;
        if (playerState != null) {
            int resId = playerState.status == 5 ? 2131230917 : 2131231018;
            topButton.setImageResource(resId);
        }
        View tvCancel = findViewById(2131296530);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public static class PlayerState {
        public int status;
        public Playable playable;
    }
}
