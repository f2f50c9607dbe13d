package app.common;

/**
 * Tells the downloaded track files, which DownloadHelper names *.xraw and stores encrypted.
 */
public class MediaFileUtils {

    public static boolean isEncrypted(String path) {
        return path != null && path.endsWith(".xraw");
    }
}
