/*
 * Handles the room that CompetitionViewModel loads for CompetitionMatchActivity. A null room, or
 * one without game data, shows an error toast and resets the match button. Otherwise the room and
 * its questions are stored on the activity, and the opponent's name, title and pictures fill the
 * right side. Then either the answer screen is started for a reconnect, or the load-complete
 * command goes out over the PK socket.
 */
package app.client.core.competition.match;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.competition.ui.CompetitionActivity;
import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;
import com.miroria.wearkid.competition.ui.CompetitionUserDetailActivity;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.websocket.Command;

import app.client.core.socket.WebSocketManager;
import app.context.ToastUtils;
import app.history.data.RoomData;
import app.image.ImageLoader;
import app.taldaro.room.StringRes;
import app.taldaro.room.binding.CompetitionMatchBaseBinding;

/**
 * Takes the room the user was matched into: shows the opponent and tells the server that the
 * room is loaded (it then starts the game), or, after a reconnect, goes back to the answer page.
 */
public class MatchObserver implements Observer<RoomData> {

    public final CompetitionMatchActivity activity;

    public MatchObserver(CompetitionMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RoomData room) {
        // Without game data there are no questions, so the match cannot go on.
        if (room == null || room.getGame_data() == null) {
            ToastUtils.showShortRes(StringRes.tip_load_more_error);
            activity.resetMatchButton();
            return;
        }
        activity.roomData = room;
        activity.questions = room.getGame_data().getQuestions();
        CompetitionMatchBaseBinding binding = (CompetitionMatchBaseBinding) activity.binding;
        // Found by the current user's id; when none is returned, the right side keeps its previous
        // content and no profile click is set.
        final CompetitionUser other = room.getOtherPlayer(activity.currentUser.getUser_id());
        if (other != null) {
            binding.rightName.setVisibility(View.VISIBLE);
            binding.rightName.setText(other.getNick_name());
            binding.rightTitle.setText(other.getAchievement_title_name());
            ImageLoader imageLoader = (ImageLoader) ImageLoader.getInstance();
            imageLoader.loadImage(activity, other.getLogo_pic(), ImageLoader.getPlaceholderRes(other.getSex()), binding.rightHead);
            // The title picture is only made visible and loaded when the opponent has a title
            // image path.
            if (!TextUtils.isEmpty(other.getAchievement_title_img_path())) {
                binding.rightTitleImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(activity, other.getAchievement_title_img_path(), -1, binding.rightTitleImage);
            }
            binding.rightHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompetitionUserDetailActivity.launch(activity, other);
                }
            });
        }
        // The flag is cleared and roomData dropped before leaving, so a later room is handled as a
        // fresh match; no load-complete command is sent on this path.
        if (activity.reconnecting) {
            activity.reconnecting = false;
            activity.roomData = null;
            CompetitionActivity.startWithReconnect(activity, activity.questions, room.getPlayers(),
                    activity.reconnectData, room.getAnswer_timeout());
            return;
        }
        // Sent only for a fresh match; the server then starts the game.
        WebSocketManager.Holder.instance.send(Command.loadComplete(activity.currentUser.getUser_id(), room.getRoom_id()));
    }
}
