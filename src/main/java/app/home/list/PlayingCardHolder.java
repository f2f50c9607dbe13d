/*
 * Fills the now-playing card from the player's current state. The GIF and cover reflect whether
 * audio is playing, and the title and cover come from the album in the player's extra. With no
 * known title, the card hides the GIF and time views and shows a default label. bind reads the
 * player only when called, so it must be called again after playback changes for the card to stay
 * current.
 */
package app.home.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import app.image.GlideRequestBuilder;
import app.databinding2.CDPlayerBinding;
import app.context.ContextUtils;
import app.player.core.PlayerManager;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

public class PlayingCardHolder {

    public CDPlayerBinding binding;

    public PlayingCardHolder(CDPlayerBinding binding) {
        this.binding = binding;
    }

    public void bind(Context context) {
        if (context == null || binding == null) {
            return;
        }
        pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) binding.gifView.getDrawable();
        boolean playing = PlayerManager.getInstance().isPlaying();
        if (playing) {
            if (drawable != null) {
                drawable.start();
            }
            if (binding.coverView != null) {
                binding.coverView.setPlaying(true);
            }
        } else {
            if (drawable != null) {
                // Stopping also rewinds the GIF to its first frame, so a paused card shows a fixed
                // starting image.
                drawable.stop();
                drawable.seekTo(0);
            }
            if (binding.coverView != null) {
                binding.coverView.setPlaying(false);
            }
        }
        String title = "";
        String cover = null;
        PlayerExtra playExtra = PlayerManager.getInstance().getPlayExtra();
        if (playExtra != null) {
            AlbumInfo extra = (AlbumInfo) playExtra.data;
            // A null album keeps the title empty and the cover null. That selects the fallback
            // layout and skips loading the cover image.
            title = extra != null ? extra.getTitle() : "";
            cover = extra != null ? extra.getCover_path() : null;
        }
        if (TextUtils.isEmpty(title)) {
            binding.gifView.setVisibility(View.GONE);
            binding.timeView.setVisibility(View.GONE);
            binding.titleView.setText(context.getString(2131755174));
        } else {
            binding.gifView.setVisibility(View.VISIBLE);
            binding.timeView.setVisibility(View.VISIBLE);
            // timeView shows the album title, while titleView shows one of two strings chosen by
            // whether audio is playing.
            binding.timeView.setText(title);
            binding.titleView.setText(context.getString(playing
                    ? 2131755172
                    : 2131755173));
        }
        if (cover != null && binding.coverView != null) {
            RequestBuilder request = Glide.with(binding.coverView.getContext()).asDrawable();
            request.load(cover);
            ((GlideRequestBuilder) ((GlideRequestBuilder) request).set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE)).into(binding.coverView);
        }
    }
}
