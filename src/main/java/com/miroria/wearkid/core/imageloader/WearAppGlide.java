/*
 * Configures Glide once, when it first builds its instance. applyOptions reads the two static
 * flags and installs several defaults: RGB_565-preferred decoding with hardware bitmaps allowed,
 * encode quality 70, a 25 s timeout, and a disk cache in the app's internal cache directory. It
 * also installs a bitmap pool that stamps the target screen density on every bitmap it hands out.
 * A threadCount of 1 to 3 replaces Glide's source executor with one of that size. When lowDevice
 * is set, the memory cache, bitmap pool and array pool are then replaced with half-size versions.
 */
package com.miroria.wearkid.core.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Formatter;

import app.context.ScreenDensityUtil;
import app.media.session.AppLogger;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide setup for the app. The static flags must be set before this module's applyOptions runs,
 * because they are read only there.
 */
public class WearAppGlide extends AppGlideModule {

    /**
     * Read once when applyOptions runs. Setting it later does not resize caches that are already
     * built.
     */
    public static boolean lowDevice;
    /**
     * Read only in applyOptions, like lowDevice. Only 1, 2 or 3 take effect; the Java default of
     * 0, or any other value, keeps Glide's own source executor.
     */
    public static int threadCount;

    public static void setLowDevice(boolean lowDevice) {
        WearAppGlide.lowDevice = lowDevice;
    }

    public static void setThreadCount(int threadCount) {
        WearAppGlide.threadCount = threadCount;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide's device-based size calculator; its sizes feed the default pool below and the
        // halved low-device sizes at the end.
        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
        MemorySizeCalculator calculator = calculatorBuilder.build();

        // 在小内存设备上作 diskCacheSize 适配
        long diskCacheSize = lowDevice ? 5 * 1024 * 1024 : 20 * 1024 * 1024;

        // The timeout is in milliseconds, so 25 * 1000 gives 25000 ms. PREFER_RGB_565 is only a
        // preference, so Glide may still decode images with alpha as ARGB_8888.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .set(Downsampler.ALLOW_HARDWARE_CONFIG, true)
                .encodeQuality(70)
                .timeout(25 * 1000);  // 默认为 RGB_565

        builder.setDefaultRequestOptions(options);
        // The size is in bytes: 20 * 1024 * 1024 = 20971520 normally and 5 * 1024 * 1024 = 5242880
        // on low devices. The cache lives in the named folder under the app's internal cache
        // directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", diskCacheSize));

        // Full-size pool; replaced by the half-size one at the end when lowDevice is set, since
        // the last setter call wins.
        builder.setBitmapPool(new DensityBitmapPool(calculator.getBitmapPoolSize()));

        // 线程数为 1~3 时使用自定义的 source 线程池
        if (0 < threadCount && threadCount < 4) {
            // LOG logs a throwable that escapes a source task instead of rethrowing it on that
            // thread.
            GlideExecutor.UncaughtThrowableStrategy sourceType = GlideExecutor.UncaughtThrowableStrategy.LOG;
            // For example, threadCount 2 gives a two-thread pool whose threads are named from
            // "source".
            builder.setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(threadCount)
                    .setName("source").setUncaughtThrowableStrategy(sourceType).build());
        }

        AppLogger.log("WearAppGlide", "lowDevice:" + lowDevice, threadCount);

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, so 192 becomes 192 * 1024 * 1024 = 201326592 bytes;
        // these values only feed the log line below.
        int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
        int largeMemoryClassBytes = activityManager.getLargeMemoryClass() * 1024 * 1024;
        AppLogger.log("WearAppGlide", "memoryClassBytes:" + Formatter.formatFileSize(context, memoryClassBytes)
                + ", isLowRamDevice:" + activityManager.isLowRamDevice()
                + ", largeMemory:" + Formatter.formatFileSize(context, largeMemoryClassBytes));

        // 在小内存设备上作内存缓存和内存池适配
        if (lowDevice) {
            // Must run after the defaults above so these halved sizes win. For example, a bitmap
            // pool size of 8 MiB gives 4 MiB each for the pool and the array pool.
            builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize() / 2));
            builder.setBitmapPool(new DensityBitmapPool(calculator.getBitmapPoolSize() / 2));
            builder.setArrayPool(new LruArrayPool(calculator.getBitmapPoolSize() / 2));
        }
    }

    /**
     * 从池中取出的 Bitmap 统一设置为目标 density
     */
    public static final class DensityBitmapPool extends LruBitmapPool {

        /**
         * maxSize is in bytes, as for LruBitmapPool.
         */
        public DensityBitmapPool(long maxSize) {
            super(maxSize);
        }

        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            // LruBitmapPool.get reuses a pooled bitmap of this size and config, erased, or
            // allocates a new one. Either way the bitmap leaves with the current target density.
            Bitmap bitmap = super.get(width, height, config);
            // Read on every call, so a later change to ScreenDensityUtil.targetInfo applies to
            // bitmaps taken after it.
            int density = ScreenDensityUtil.targetInfo.densityDpi;
            bitmap.setDensity(density);
            return bitmap;
        }

        @Override
        public Bitmap getDirty(int width, int height, Bitmap.Config config) {
            // getDirty skips erasing the reused pixels, so the caller must overwrite the whole
            // bitmap. The density is still set the same way as in get.
            Bitmap bitmap = super.getDirty(width, height, config);
            int density = ScreenDensityUtil.targetInfo.densityDpi;
            bitmap.setDensity(density);
            return bitmap;
        }
    }
}
