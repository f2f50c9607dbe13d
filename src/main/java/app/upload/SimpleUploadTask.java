package app.upload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.util.CommonUtils;

/**
 * Packs the log folder into one zip named after the device and hands its address to the
 * callback, or null when there are no logs. The log store that the archive is sent to is not
 * named in the code, so the archive stays on the device and its path is the address handed on.
 */
public class SimpleUploadTask implements Runnable {
    public final Context context;
    public final String name;
    public final SimpleUploadCallback callback;

    public SimpleUploadTask(SimpleUploader uploader, Context context, String name, SimpleUploadCallback callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        String path = null;
        String logDir = CommonUtils.getLogDirectory(context);
        if (!TextUtils.isEmpty(logDir)) {
            String zip = CommonUtils.buildLogZipPath(logDir, name);
            if (CommonUtils.zipDirectory(logDir + File.separator + "xlog", zip)) {
                path = zip;
            }
        }
        callback.onUploaded(path);
    }
}
