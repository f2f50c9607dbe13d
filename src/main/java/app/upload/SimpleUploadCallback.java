package app.upload;

import androidx.arch.core.util.Function;

/**
 * Hands the address of an upload (null when nothing was uploaded) to the caller's function.
 */
public class SimpleUploadCallback {
    public final Function<Object, Object> resultFunction;

    public SimpleUploadCallback(SimpleUploader uploader, Function resultFunction) {
        this.resultFunction = resultFunction;
    }

    public void onUploaded(String path) {
        resultFunction.apply(path);
    }
}
