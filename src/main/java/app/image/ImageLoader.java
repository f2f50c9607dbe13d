/*
 * Process-wide image loader built on Glide. Each load method starts from Glide.with(context), sets
 * the URL on a GlideRequestBuilder, adds a placeholder and the shared diskCacheStrategy, and puts
 * the result into an ImageView. loadRoundImage also adds a cached CenterCrop plus RoundedCorners
 * transformation. The casts to GlideRequestBuilder assume Glide hands out AppRequestManager
 * instances. getInstance creates the single instance lazily.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import app.context.ContextUtils;
import app.drawables.DrawableIds;
import app.util.CommonUtils;

import java.io.File;

public class ImageLoader implements ImageLoaderApi {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ImageLoader instance;

    /** 默认的圆角边长 pix */
    public static final int DEFAULT_RADIUS = CommonUtils.dpToPx(16.0F);

    /** 与圆角一起使用的变换 */
    public CenterCrop transitionOptions;

    /** 按radiusType缓存的圆角策略 */
    public SparseArray<RoundedCorners> roundTransforms;

    /**
     * DATA caches the downloaded source bytes, not the transformed result, and every load method
     * here uses it.
     */
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DATA;

    /** 图片显示时不带动画的过渡 */
    public DrawableTransitionOptions defaultOptions = new DrawableTransitionOptions();

    /** 图片显示时渐显的过渡 */
    public DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();

    /**
     * 获取用户用户头像占位图，根据性别显示不同的头像
     *
     * @param gender 用户性别，0为男孩
     * @return 图片的id
     */
    public static int getPlaceholderRes(int gender) {
        // Any value other than 0, such as 1 or -1, gets the girl placeholder.
        return gender == 0 ? DrawableIds.img_boy_head : DrawableIds.img_girl_head;
    }

    /**
     * 获取图片加载器具体实例
     *
     * @return 加载器的实例对象
     */
    public static ImageLoaderApi getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * 取消ImageView中的内容加载工作
     *
     * @param imageView 要显示内容的图层
     */
    public void cancelRequest(final ImageView imageView) {
        // Glide.with rejects a destroyed activity, so views whose activity is gone are skipped.
        if (imageView != null && imageView.getContext() != null && ContextUtils.isActivityAlive(imageView.getContext())) {
            // clear cancels any pending load for the view and frees the resource it showed.
            Glide.with(imageView).clear(imageView);
        }
    }

    /**
     * 预加载图片资源
     *
     * @param context     加载的环境
     * @param picOriginal 图片的地址
     */
    public void preloadFile(final Context context, final String picOriginal) {
        // downloadOnly fetches into the disk cache without a target; preload starts it with no
        // view attached.
        final RequestBuilder request = (GlideRequestBuilder) Glide.with(context).downloadOnly();
        request.load(picOriginal);
        request.preload();
    }

    /**
     * 加载图片内容，直接显示在编辑的ImageView上，不带其它过程
     *
     * @param context     加载图片显示的上下文
     * @param picOriginal 图片的Url地址
     * @param placeholder 占位图
     * @param imageView   显示的目标
     */
    public void loadImage(final Context context, final String picOriginal, int placeholder, ImageView imageView) {
        // 默认的占位图
        if (placeholder == -1) {
            // -1 means no placeholder. The two branches differ only in placeholder(placeholder).
            final RequestBuilder request = Glide.with(context).asDrawable();
            // load's result is not kept; the chain below relies on load setting the model on this
            // same builder.
            request.load(picOriginal);
            ((GlideRequestBuilder) request)
                .withDiskCacheStrategy(diskCacheStrategy)
                .into(imageView);
        } else {
            final RequestBuilder request = Glide.with(context).asDrawable();
            request.load(picOriginal);
            ((GlideRequestBuilder) request)
                .placeholder(placeholder)
                .withDiskCacheStrategy(diskCacheStrategy)
                .into(imageView);
        }
    }

    /**
     * 加载图片内容，直接显示在编辑的ImageView上，带有回调内容，由外部处理如果需要
     *
     * @param context     加载图片显示的上下文
     * @param picOriginal 图片的Url地址
     * @param placeholder 占位图
     * @param imageView   显示的目标
     * @param listener    传入的加载的回调对象
     */
    public void loadImageWithListener(final Context context, final String picOriginal,
                                      int placeholder, ImageView imageView,
                                      RequestListener<Drawable> listener) {
        // 默认的占位图
        if (placeholder == -1) {
            final GlideRequestBuilder request = (GlideRequestBuilder) Glide.with(context).asDrawable();
            request.load(picOriginal);
            // listener replaces any listener added earlier on this builder.
            final RequestBuilder builder = request.withDiskCacheStrategy(diskCacheStrategy);
            // 只使用传入的回调
            builder.listener(listener);
            builder.into(imageView);
        } else {
            final GlideRequestBuilder request = (GlideRequestBuilder) Glide.with(context).asDrawable();
            request.load(picOriginal);
            // placeholder is a drawable resource id shown until the image arrives.
            final RequestBuilder builder = request.placeholder(placeholder).withDiskCacheStrategy(diskCacheStrategy);
            // 只使用传入的回调
            builder.listener(listener);
            builder.into(imageView);
        }
    }

    /**
     * Like loadImage, but always with the fixed loading drawable as placeholder.
     */
    public void loadImageWithLoading(Context context, String picOriginal, ImageView imageView) {
        final RequestBuilder request = Glide.with(context).asDrawable();
        request.load(picOriginal);
        ((GlideRequestBuilder) request)
            .placeholder(DrawableIds.img_loading_a)
            .withDiskCacheStrategy(diskCacheStrategy)
            .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImage(final Context context,
                               final String picOriginal,
                               final ImageView imageView,
                               final int radiusType,
                               final int placeholder) {
        // radiusType is the corner radius in pixels handed to RoundedCorners and also the key of
        // its cached instance, e.g. 16 yields RoundedCorners(16) stored under 16.
        final RequestBuilder request = Glide.with(context).asDrawable();
        request.load(picOriginal);
        // Scaled to fit inside the view before the transforms below are added.
        final BaseRequestOptions options = ((GlideRequestBuilder) request)
            .placeholder(placeholder)                   // 加载中使用的图片
            .centerInside();

        // MultiTransformation runs them in array order: CenterCrop first, then the cropped bitmap
        // gets its corners rounded.
        final Transformation[] transformations = new Transformation[2];
        // Transforms are created once and reused: a single CenterCrop, and one RoundedCorners per
        // radiusType.
        if (this.transitionOptions == null) {
            this.transitionOptions = new CenterCrop();
        }
        transformations[0] = this.transitionOptions;
        if (this.roundTransforms == null) {
            // Initial capacity 4; the array grows as new radiusType values arrive.
            this.roundTransforms = new SparseArray<>(4);
        }
        // The same radiusType always gets the same RoundedCorners instance.
        RoundedCorners roundTransform = this.roundTransforms.get(radiusType);
        if (roundTransform == null) {
            roundTransform = new RoundedCorners(radiusType);
            this.roundTransforms.put(radiusType, roundTransform);
        }
        transformations[1] = roundTransform;

        ((GlideRequestBuilder) options.transform(new MultiTransformation<>(transformations)))
            .withDiskCacheStrategy(diskCacheStrategy)
            .withPriority(Priority.NORMAL)
            .into(imageView);
    }

}
