package com.miroria.wearkid.core.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.Formatter;

import app.context.ScreenDensityUtil;
import app.media.session.AppLogger;

import b.z.u;

import com.bumptech.glide.load.DecodeFormat;

import d.c.a.d_2;
import d.c.a.e_2;
import d.c.a.m.q.b0.j_2;
import d.c.a.m.q.c0.f_2;
import d.c.a.m.q.c0.g_2;
import d.c.a.m.q.c0.i_2;
import d.c.a.m.s.c.k_2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Glide setup for the app. The static flags must be set before this module's a(...) runs, because
 * they are read only there.
 */
public class WearAppGlide extends d.c.a.o.a_2 {

    /**
     * Read once when a(...) runs. Setting it later does not resize caches that are already built.
     */
    public static boolean lowDevice;
    /**
     * Only the values 1 to 3 install the custom source executor. 0, negative values or 4 and above
     * leave the builder's default.
     */
    public static int threadCount;

    public static void setLowDevice(boolean lowDevice) {
        WearAppGlide.lowDevice = lowDevice;
    }

    public static void setThreadCount(int threadCount) {
        WearAppGlide.threadCount = threadCount;
    }

    @Override
    public void a(Context context, d_2 builder) {
        i_2.a_2 calculatorBuilder = new i_2.a_2(context);
        i_2 calculator = new i_2(calculatorBuilder);

        // 在小内存设备上作 diskCacheSize 适配
        long diskCacheSize = lowDevice ? 5 * 1024 * 1024 : 20 * 1024 * 1024;

        // PREFER_RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so decoded bitmaps
        // take about half the memory.
        d.c.a.q.d_2 options = new d.c.a.q.d_2()
                .h(DecodeFormat.PREFER_RGB_565)
                .s(k_2.i, true)
                .g(70)
                .v(25 * 1000);  // 默认为 RGB_565

        e_2 requestOptionsFactory = new e_2(builder, options);
        u.w(requestOptionsFactory, "Argument must not be null");
        builder.l = requestOptionsFactory;
        // The disk cache gets 5 MiB (5,242,880 bytes) on low devices and 20 MiB (20,971,520 bytes)
        // otherwise.
        builder.h = new f_2(context, "image_manager_disk_cache", diskCacheSize);

        // This is the default pool. On low devices it is replaced further down by a pool of half
        // the size.
        builder.c = new DensityBitmapPool(calculator.a);

        // 线程数为 1~3 时使用自定义的 source 线程池
        if (0 < threadCount && threadCount < 4) {
            d.c.a.m.q.d0.a_2.b_2 sourceType = d.c.a.m.q.d0.a_2.b_2.b;
            d.c.a.m.q.d0.a_2.a();
            if (TextUtils.isEmpty("source")) {
                throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "source");
            }
            // Core and max are both threadCount. With an unbounded PriorityBlockingQueue the pool
            // never grows past core size, so extra tasks wait in the queue.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
                    new PriorityBlockingQueue(), new d.c.a.m.q.d0.a_2.a_3("source", sourceType, false));
            builder.f = new d.c.a.m.q.d0.a_2(executor);
        }

        AppLogger.log("WearAppGlide", "lowDevice:" + lowDevice, threadCount);

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Converts megabytes to bytes, e.g. 128 gives 134,217,728. The values are used only for
        // logging.
        int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
        int largeMemoryClassBytes = activityManager.getLargeMemoryClass() * 1024 * 1024;
        AppLogger.log("WearAppGlide", "memoryClassBytes:" + Formatter.formatFileSize(context, memoryClassBytes)
                + ", isLowRamDevice:" + activityManager.isLowRamDevice()
                + ", largeMemory:" + Formatter.formatFileSize(context, largeMemoryClassBytes));

        // 在小内存设备上作内存缓存和内存池适配
        if (lowDevice) {
            // Must run after the defaults above so these halved sizes win. For example, a
            // calculator.a of 8 MiB gives 4 MiB each for the pool and builder.d.
            builder.e = new g_2(calculator.b / 2);
            builder.c = new DensityBitmapPool(calculator.a / 2);
            builder.d = new d.c.a.m.q.b0.i_2(calculator.a / 2);
        }
    }

    /**
     * 从池中取出的 Bitmap 统一设置为目标 density
     */
    public static final class DensityBitmapPool extends j_2 {

        public DensityBitmapPool(long maxSize) {
            super(maxSize);
        }

        @Override
        public Bitmap a(int width, int height, Bitmap.Config config) {
            // Density is read on every call, so a later change to targetInfo applies to bitmaps
            // handed out afterwards.
            Bitmap bitmap = super.a(width, height, config);
            int density = ScreenDensityUtil.targetInfo.density;
            bitmap.setDensity(density);
            return bitmap;
        }

        @Override
        public Bitmap e(int width, int height, Bitmap.Config config) {
            Bitmap bitmap = super.e(width, height, config);
            int density = ScreenDensityUtil.targetInfo.density;
            bitmap.setDensity(density);
            return bitmap;
        }
    }
}
