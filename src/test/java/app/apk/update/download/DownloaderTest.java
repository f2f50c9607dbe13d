/*
 * Checks that Downloader.DownloadTask handles resuming against a server that ignores the range. A
 * .download file already holds the first bytes, the mock server answers with the whole body, and
 * the finished file must hold that body exactly once, not the old bytes followed by the full body.
 */
package app.apk.update.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A partial update download resumed from a server that sends the whole file again. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server.
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aServerIgnoringTheRangeGivesTheWholeFileOnce() throws Exception {
        // the server answers the range request with 200 and the full body
        server.enqueue(new MockResponse().setBody("update 5300019\n"));
        server.start();
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resume.apk");
        // The six bytes already downloaded are the start of the full body, so appending the full
        // body to them would give "updateupdate 5300019\n".
        Files.write(new File(apk.getPath() + ".download").toPath(), "update".getBytes(StandardCharsets.UTF_8));
        // The callbacks do nothing; the test reads the outcome from doInBackground's result and
        // from the file.
        Downloader.DownloadListener listener = new Downloader.DownloadListener() {
            @Override public void onProgress(int progress, int total) { }
            @Override public void onFailure(int errorCode, String errorMessage) { }
            @Override public void onSuccess() { }
        };

        Downloader.DownloadTask task = new Downloader.DownloadTask(server.url("/update/app.apk").toString(), null, apk.getPath(), listener);

        // Runs the task on the test thread directly rather than through an executor.
        assertTrue(task.doInBackground());
        // The final path, not the .download file, must hold the server's body exactly.
        assertEquals("update 5300019\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
