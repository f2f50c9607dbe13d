/*
 * Loads a small PNG written to a temporary folder into an ImageView through ImageLoader, then
 * waits until Glide has set a drawable of the file's size. ContextUtils and ScreenDensityUtil are
 * initialised before the load. Glide is torn down after the test, so its shared instance does not
 * outlive it.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;

import com.bumptech.glide.Glide;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/** Glide, set up by the app's module, shows a local image file through ImageLoader. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void loadImageShowsALocalFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ScreenDensityUtil.init(context);
        File file = folder.newFile("cover.png");
        // A 40 by 20 image matches the view's layout params, so the decoded bitmap is expected at
        // its own size, 40 by 20.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 20));

        ((ImageLoader) ImageLoader.getInstance()).loadImage(context, file.getPath(), -1, imageView);

        // Glide decodes on its own threads and hands the result to the main looper.
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        // Each pass waits for the next main-looper message up to the time left, then runs all that
        // is queued. The loop ends as soon as a drawable is set or a minute has passed.
        long deadline = System.currentTimeMillis() + 60_000;
        while (imageView.getDrawable() == null && System.currentTimeMillis() < deadline) {
            mainLooper.poll(deadline - System.currentTimeMillis());
            mainLooper.idle();
        }
        Drawable drawable = imageView.getDrawable();
        assertNotNull(drawable);
        assertEquals(40, ((BitmapDrawable) drawable).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) drawable).getBitmap().getHeight());
    }
}
