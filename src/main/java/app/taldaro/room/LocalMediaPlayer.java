/*
 * Plays one sound from the app's assets through a single static MediaPlayer: openAssetFd opens the
 * named asset and returns null if that throws IOException, and playAssetFd resets the player,
 * loads the descriptor's byte range, prepares synchronously, starts, then closes the descriptor
 * whether playback began or failed.
 */
package app.taldaro.room;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tencent.mars.xlog.Log;

import app.context.ContextUtils;
import app.util.CommonUtils;

import java.io.IOException;

public class LocalMediaPlayer {
    public static class InstanceHolder {
        public static LocalMediaPlayer INSTANCE = new LocalMediaPlayer();
    }

    public static MediaPlayer player;

    public LocalMediaPlayer() {
        player = new MediaPlayer();
    }

    public final AssetFileDescriptor openAssetFd(String fileName) {
        AssetFileDescriptor afd = null;
        try {
            afd = ContextUtils.appContext.getAssets().openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            Log.printErrStackTrace("LocalMediaPlayer",e,null,null);
        }
        return afd;
    }

    public final void playAssetFd(AssetFileDescriptor afd){
        if(player == null)
            player = new MediaPlayer();
        try {
            player.reset();
            // Offset and length are passed because an asset descriptor can cover a slice of a
            // larger file rather than a whole file.
            player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            player.prepare();
            player.start();
            CommonUtils.closeQuietly(afd);
        } catch (Exception e) {
            CommonUtils.closeQuietly(afd);
            e.printStackTrace();
            Log.printErrStackTrace("LocalMediaPlayer",e,null,null);
        }
    }
}
