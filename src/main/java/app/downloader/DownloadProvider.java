package app.downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * What the downloader asks of the app: the connection of a model, where its file goes, and
 * whether a network is there.
 */
public interface DownloadProvider {
    void onRemoved(DownloadModel downloadModel);

    HttpURLConnection openConnection(DownloadModel downloadModel, Map<String, String> headers) throws IOException;

    String getLocalFilePath(String dir, DownloadModel downloadModel);

    String getDownloadDir();

    boolean isNetworkAvailable();
}
