/*
 * Plays short right-answer and wrong-answer sounds from app assets through one shared MediaPlayer.
 * Each sound is opened as an asset file descriptor. The player is then reset, pointed at the
 * descriptor's offset and length, prepared synchronously and started. One instance is created
 * eagerly in a nested holder and exposed under both holder names.
 */
package app.player.local;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import app.context.ContextUtils;
import app.util.CommonUtils;

import com.tencent.mars.xlog.Log;

import java.io.IOException;

public class LocalMediaPlayer
{
    /**
     * Static, so all instances share one player; each constructor call replaces it with a fresh
     * MediaPlayer.
     */
    public static MediaPlayer mediaPlayer;

    public static class InstanceHolder { //单例
        public static LocalMediaPlayer instance = new LocalMediaPlayer(null);
        /** The name the calc room reads the same instance under. */
        public static final LocalMediaPlayer INSTANCE = instance;
    }

    /** The name the history, poem and themed quiz rooms read the same instance under. */
    public static class Holder {
        public static final LocalMediaPlayer INSTANCE = InstanceHolder.instance;
    }

    /**
     * The completion listener argument is not stored or used.
     */
    public LocalMediaPlayer(MediaCompletionListener mediaCompletionListener)
    {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Returns null when the asset cannot be opened, after logging it; both play methods check for
     * null before playing.
     */
    public final AssetFileDescriptor openAsset(final String s)
    {
        final AssetManager assets = ContextUtils.appContext.getAssets();
        AssetFileDescriptor openFd = null;
        try
        {
                openFd = assets.openFd(s);
        }
        catch (IOException e) //异常日志
        {
            e.printStackTrace();
            Log.printErrStackTrace("LocalMediaPlayer", e, null, null);
        }
        return openFd;
    }

    public final void playDescriptor(final AssetFileDescriptor assetFileDescriptor) //播放音效
    {
        // The field is static, so this check recreates the shared player if it was cleared.
        if (this.mediaPlayer == null)
            this.mediaPlayer = new MediaPlayer();
        try
        {
            // reset returns the player to its idle state, which setDataSource requires, so a
            // second sound can replace one already playing or finished.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // prepare blocks the calling thread until the local asset is ready, then start plays
            // it at once.
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        }
        catch (Exception e) //异常日志
        {
            e.printStackTrace();
            Log.printErrStackTrace("LocalMediaPlayer", e, null, null);
        }
        finally
        {
            // The descriptor is closed whether or not playback started; the player keeps its own copy.
            CommonUtils.closeQuietly(assetFileDescriptor);
        }
    }

    public void playErrorSound()
    {
        final AssetFileDescriptor openAsset = openAsset("super_scholar_error.mp3");
        if (openAsset != null) playDescriptor(openAsset); //播放声音
    }

    public void playRightSound()
    {
        final AssetFileDescriptor openAsset = this.openAsset("super_scholar_right.mp3");
        if (openAsset != null) this.playDescriptor(openAsset); //播放声音
    }
}
