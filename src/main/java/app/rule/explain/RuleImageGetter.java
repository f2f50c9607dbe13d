/*
 * Supplies drawables for img tags in rule HTML, looking each image up in three tiers keyed by the
 * source's base name: the loader's shared bitmap map, a file under imageDir/rich_images, and then
 * a network fetch. A downloaded image wider than the value U gives for the app context minus
 * maxWidth is scaled down. It is stored in the map and written to disk before it is returned.
 * toDrawable sets the bounds Html uses to lay each image out.
 */
package app.rule.explain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;


import app.context.ContextUtils;
import app.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RuleImageGetter implements Html.ImageGetter {
        public final RuleHtmlLoader loader;
        public final int maxWidth;
        public final String imageDir;

        public RuleImageGetter(RuleHtmlLoader loader, int maxWidth, String imageDir) {
            this.loader = loader;
            this.maxWidth = maxWidth;
            this.imageDir = imageDir;
        }

        // Looks the image up in memory, then in the disk cache, then downloads it
        @Override
        public Drawable getDrawable(String source) {
            CommonUtils.logInfo("RuleHelper", "source = " + source);
            // The key is the base name only, so "a/rule.png" and "b/rule.jpg" share one map entry
            // and one cache file.
            Bitmap bitmap = loader.bitmapCache.get(loader.getFileNameWithoutExtension(source));
            // A recycled bitmap cannot be drawn, so it counts as a miss and the disk and network
            // tiers are tried.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                CommonUtils.logInfo("RuleHelper", new StringBuilder("bitmap from memory, name = ")
                        .append(loader.getFileNameWithoutExtension(source)).toString());
                return toDrawable(bitmap, maxWidth);
            }
            // The directory always ends in "/rich_images" and so is never empty. The check below
            // fails only on an empty name, for example from a source like "img/.png", which skips
            // the disk tier and goes to the network.
            String cacheDir = imageDir + "/" + "rich_images";
            String cacheName = loader.getFileNameWithoutExtension(source);
            if (!TextUtils.isEmpty(cacheDir) && !TextUtils.isEmpty(cacheName)) {
                if (new File(cacheDir).exists()) {
                    String cachePath = cacheDir + "/" + cacheName;
                    if (new File(cachePath).exists()) {
                        // Files are stored under the bare name without an extension. decodeFile
                        // reads the format from the data and returns null for an unreadable file,
                        // which then falls through to the network.
                        bitmap = BitmapFactory.decodeFile(cachePath);
                    }
                }
            } else {
                CommonUtils.logInfo("BitmapUtils", "getBitmapFromCache imageCacheDir or imageFileName is empty");
            }
            if (bitmap != null) {
                String name = loader.getFileNameWithoutExtension(source);
                // An existing entry is kept, so the first bitmap stored for a name wins.
                if (loader.bitmapCache.get(name) == null) {
                    loader.bitmapCache.put(name, bitmap);
                }
                CommonUtils.logInfo("RuleHelper", new StringBuilder("bitmap from cache, name = ")
                        .append(loader.getFileNameWithoutExtension(source)).toString());
                return toDrawable(bitmap, maxWidth);
            }
            bitmap = CommonUtils.fetchBitmap(source);
            if (bitmap != null) {
                CommonUtils.logInfo("RuleHelper", new StringBuilder("bitmap from network, name = ")
                        .append(loader.getFileNameWithoutExtension(source)).toString());
                // Shrink the image to fit the screen width minus maxWidth
                int screenWidth = d.e.a.a.a.e.f.c_2.U(ContextUtils.appContext);
                // Example: a U value of 1080 and a maxWidth of 80 give a target of 1000. A
                // 2000x800 download gets scaleX 0.5, and scaleY works out to the same 0.5, so the
                // copy is 1000x400 with its aspect ratio kept.
                int targetWidth = screenWidth - maxWidth;
                if (bitmap.getWidth() > targetWidth) {
                    float scaleX = targetWidth * 1.0F / bitmap.getWidth();
                    float scaleY = bitmap.getHeight() * scaleX / bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleY);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                String name = loader.getFileNameWithoutExtension(source);
                if (loader.bitmapCache.get(name) == null) {
                    loader.bitmapCache.put(name, bitmap);
                }
                String saveDir = imageDir + "/" + "rich_images";
                String saveName = loader.getFileNameWithoutExtension(source);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Every downloaded image is written as PNG, whatever its source format; PNG is
                // lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                byte[] bytes = outputStream.toByteArray();
                if (bytes != null && bytes.length > 0) {
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String savePath = saveDir + "/" + saveName;
                    CommonUtils.logInfo("BitmapUtils", "save image path = " + savePath);
                    // An existing file is never overwritten. A write failure is only printed, and
                    // the image is still returned from memory.
                    if (!new File(savePath).exists()) {
                        try (FileOutputStream fileStream = new FileOutputStream(savePath)) {
                            fileStream.write(bytes);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return toDrawable(bitmap, maxWidth);
            }
            // Reached only when the fetch returns null; the img tag then gets no drawable from
            // this getter.
            return null;
        }

        /**
         * Html draws an img drawable within its bounds: the bitmap's size, scaled down to the
         * screen width minus maxWidth when it is wider.
         */
        public static Drawable toDrawable(Bitmap bitmap, int maxWidth) {
            BitmapDrawable drawable = new BitmapDrawable(ContextUtils.appContext.getResources(), bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int targetWidth = d.e.a.a.a.e.f.c_2.U(ContextUtils.appContext) - maxWidth;
            // A non-positive target keeps the bitmap's own size. Otherwise the height scales by
            // integer division; for example, a 1500x600 bitmap with a target of 1000 gets bounds
            // of 1000x400.
            if (targetWidth > 0 && width > targetWidth) {
                height = height * targetWidth / width;
                width = targetWidth;
            }
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }
    }
