package app.upload;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the log uploads one after another on its own thread. lastUploadTime is the start of the
 * last upload; callers use it to space uploads out.
 */
public class SimpleUploader {

    public final Executor executor = Executors.newSingleThreadExecutor();

    public long lastUploadTime;

    public static class Holder {
        public static final SimpleUploader INSTANCE = new SimpleUploader();
    }
}
