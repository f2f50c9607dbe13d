package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import b.z.u;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.h_2;
import d.c.a.m.o;
import d.c.a.m.q.k_2;
import d.c.a.m.s.c.i_2;
import d.c.a.m.s.c.j_2;
import d.c.a.m.s.c.w;

import app.context.ContextUtils;
import app.util.CommonUtils;

import java.io.File;

/**
 * Single loader whose transform caches are reused across all round-image loads.
 */
public class ImageLoader implements ImageLoaderApi {
    public static ImageLoader instance;

    /** 默认的圆角边长 pix */
    public static final int DEFAULT_RADIUS = CommonUtils.dpToPx(16.0F);

    /** 与圆角一起使用的变换 */
    public i_2 transitionOptions;

    /** 按radiusType缓存的圆角策略 */
    public SparseArray<w> roundTransforms;

    /**
     * Every load in this class uses this disk cache strategy.
     */
    public k_2 diskCacheStrategy = k_2.c;

    /**
     * 获取用户用户头像占位图，根据性别显示不同的头像
     *
     * @param gender 用户性别，0为男孩
     * @return 图片的id
     */
    public static int getPlaceholderRes(int gender) {
        // Any gender other than 0 gets the girl placeholder.
        return gender == 0 ? DrawableIds.img_boy_head : DrawableIds.img_girl_head;
    }

    /**
     * 获取图片加载器具体实例
     *
     * @return 加载器的实例对象
     */
    public static ImageLoaderApi getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Checked again under the class lock so that two racing threads create only one
                // loader.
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
        // Cancelling is skipped for a null view or when the view's activity is no longer alive.
        if (imageView != null && imageView.getContext() != null && ContextUtils.isActivityAlive(imageView.getContext())) {
            u.s2(imageView).n(imageView);
        }
    }

    /**
     * 预加载图片资源
     *
     * @param context     加载的环境
     * @param picOriginal 图片的地址
     */
    public void preloadFile(final Context context, final String picOriginal) {
        final h_2 request = (GlideRequestBuilder) u.r2(context).k(File.class).C_2(d.c.a.i_2.m);
        request.I(picOriginal);
        // Loads into a target with no view, so the file is only fetched, not shown.
        request.F(new d.c.a.q.g.h_2<>(request.B, Integer.MIN_VALUE, Integer.MIN_VALUE), null, request, d.c.a.s.e_2.a);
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
            // -1 means no placeholder. The two branches differ only in p(placeholder).
            final h_2 request = u.r2(context).m();
            request.I(picOriginal);
            ((GlideRequestBuilder) request)
                .withDiskCacheStrategy(diskCacheStrategy)
                .G(imageView);
        } else {
            final h_2 request = u.r2(context).m();
            request.I(picOriginal);
            ((GlideRequestBuilder) request)
                .p(placeholder)
                .withDiskCacheStrategy(diskCacheStrategy)
                .G(imageView);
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
                                      d.c.a.q.c_2<Drawable> listener) {
        // 默认的占位图
        if (placeholder == -1) {
            // -1 means no placeholder. Otherwise this matches the branch below.
            final GlideRequestBuilder request = (GlideRequestBuilder) u.r2(context).m();
            request.I(picOriginal);
            final h_2 builder = request.withDiskCacheStrategy(diskCacheStrategy);
            // 只使用传入的回调
            builder.I = null;
            builder.B(listener);
            builder.G(imageView);
        } else {
            final GlideRequestBuilder request = (GlideRequestBuilder) u.r2(context).m();
            request.I(picOriginal);
            final h_2 builder = request.p(placeholder).withDiskCacheStrategy(diskCacheStrategy);
            // 只使用传入的回调
            builder.I = null;
            builder.B(listener);
            builder.G(imageView);
        }
    }

    public void loadImageWithLoading(Context context, String picOriginal, ImageView imageView) {
        // The loading drawable is always shown while fetching.
        final h_2 request = u.r2(context).m();
        request.I(picOriginal);
        ((GlideRequestBuilder) request)
            .p(DrawableIds.img_loading_a)
            .withDiskCacheStrategy(diskCacheStrategy)
            .G(imageView);
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImage(final Context context,
                               final String picOriginal,
                               final ImageView imageView,
                               final int radiusType,
                               final int placeholder) {
        final h_2 request = u.r2(context).m();
        request.I(picOriginal);
        // Glide's DownsampleStrategy.b is paired here with j_2 before the transforms below are
        // added.
        final d.c.a.q.a_2 options = ((GlideRequestBuilder) request)
            .p(placeholder)                   // 加载中使用的图片
            .y(DownsampleStrategy.b, new j_2());
        options.y = true;

        final o[] transformations = new o[2];
        // Transforms are created once and reused: a single i_2, and one w per radiusType.
        if (this.transitionOptions == null) {
            this.transitionOptions = new i_2();
        }
        transformations[0] = this.transitionOptions;
        if (this.roundTransforms == null) {
            this.roundTransforms = new SparseArray<>(4);
        }
        // The same radiusType always gets the same w instance.
        w roundTransform = this.roundTransforms.get(radiusType);
        if (roundTransform == null) {
            roundTransform = new w(radiusType);
            this.roundTransforms.put(radiusType, roundTransform);
        }
        // Order matters: transitionOptions runs first, then the rounded transform.
        transformations[1] = roundTransform;

        ((GlideRequestBuilder) options.x(new d.c.a.m.j_2<>(transformations), true))
            .withDiskCacheStrategy(diskCacheStrategy)
            .withPriority(Priority.NORMAL)
            .G(imageView);
    }

}
