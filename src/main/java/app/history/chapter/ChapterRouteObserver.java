/*
 * Routes the user based on the play result for a chosen chapter. A record whose position is not 1
 * to 4 opens the album screen for that chapter's album and track. Position 2 shows a
 * membership-required toast and opens the VIP screen, and position 3 shows a not-bought toast and
 * opens the bought-album screen. Positions 1 and 4 do nothing here. Both screens for positions 2
 * and 3 are reached through reflection, so no compile-time reference to their classes is needed.
 */
package app.history.chapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;

import app.context.ToastUtils;
import app.history.model.PlaybackRecord;
import app.util.CommonUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Observer to start destination activity after route.
 */
public class ChapterRouteObserver implements Observer<Resource<PlaybackRecord>> {

    public final HistoryChapterActivity activity;

    public ChapterRouteObserver(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<PlaybackRecord> resource) {
        PlaybackRecord playbackRecord = resource.data;
        // Null data, such as an error resource without a record, is ignored.
        if (playbackRecord == null) {
            return;
        }
        // Values 1 to 4 count as failures. Any other position, for example 0, leads to the album
        // screen.
        boolean failed = playbackRecord.position == 1
                || playbackRecord.position == 2
                || playbackRecord.position == 3
                || playbackRecord.position == 4;
        if (!failed) {
            Activity context = activity;
            String albumId = String.valueOf(playbackRecord.item.getAlbumId());
            long trackId = playbackRecord.item.getTrackId();
            // The album screen is named as a string. The extras carry both ids as strings and mark
            // the entry page as history.
            Intent intent = new Intent()
                    .setClassName(context, "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity");
            intent.putExtra("key_album_id", albumId);
            intent.putExtra("key_track_id", String.valueOf(trackId));
            intent.putExtra("key_album_page_info", "history");
            context.startActivity(intent);
        } else if (playbackRecord.position == 2) {
            ToastUtils.showToast("需要开通会员", Toast.LENGTH_SHORT);
            try {
                // Reflection errors are caught and logged, so if the VIP screen cannot be started
                // the user stays here with only the toast shown.
                Class openVipClass = Class.forName("com.miroria.wearkid.ui.vip.openvip.OpenVipActivity");
                openVipClass.getMethod("startWithTrack", Activity.class, boolean.class, OrderTrack.class)
                        .invoke(openVipClass, activity, Boolean.FALSE, new OrderTrackPageLocation("history"));
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                CommonUtils.printLog("StartPageUtils", "start OpenVipActivity", e.getMessage());
            }
        } else if (playbackRecord.position == 3) {
            ToastUtils.showToast("你还没有购买专辑哦~", Toast.LENGTH_SHORT);
            long albumId = playbackRecord.item.getAlbumId();
            long albumSourceId = playbackRecord.item.getAlbumSourceId();
            try {
                Class boughtAlbumClass = Class.forName("com.miroria.wearkid.ui.bought.BoughtAlbumActivity");
                // Album id and source id come from the chapter record. The last int argument is a
                // fixed value passed through.
                boughtAlbumClass.getMethod("start", Activity.class, long.class, long.class, int.class)
                        .invoke(boughtAlbumClass, activity, albumId, albumSourceId, 209717);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
