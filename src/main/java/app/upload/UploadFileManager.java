package app.upload;

import android.content.Context;

import androidx.arch.core.util.Function;

/**
 * Uploads the logs on demand, through the same queue as the feedback uploads.
 */
public class UploadFileManager {

    public void uploadLogs(Context context, String name, Function result) {
        SimpleUploader uploader = SimpleUploader.Holder.INSTANCE;
        uploader.executor.execute(new SimpleUploadTask(uploader, context, name, new SimpleUploadCallback(uploader, result)));
    }

    public static class Holder {
        public static final UploadFileManager INSTANCE = new UploadFileManager();
    }
}
