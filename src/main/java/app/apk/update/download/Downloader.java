/*
 * Downloads a URL to a file on an AsyncTask, resuming from a partial ".download" temp file when
 * one exists. The temp file is checked against md5 and then renamed into place. The Downloader
 * holds the parameters; createTask copies them into a DownloadTask, and close cancels it.
 * Progress, failure and success are passed to the DownloadListener on the main thread, and a
 * destination file that already matches md5 is reported as success without any network request.
 */
package app.apk.update.download;

import android.os.AsyncTask;
import android.util.Log;

import app.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Closing cancels the running task and clears the field, so a later createTask and execute can
 * start again.
 */
public class Downloader implements Closeable {
    private static final String TAG = "ApkUpdateTAG";

    public String url;
    public String md5;
    public String filePath;
    public DownloadListener listener;
    /**
     * Non-null while a task is attached; callers such as ApkUpdater check it to avoid starting a
     * second task.
     */
    public DownloadTask downloadTask;

    @Override
    public void close() {
        if(downloadTask == null) {
            return;
        }
        downloadTask.cancel(true);
        downloadTask = null;
    }

    public DownloadTask createTask() {
        return new DownloadTask(url, md5, filePath, listener);
    }

    public static class DownloadTask extends AsyncTask<Void, Long, Boolean> {

        public long totalSize;
        public long writtenBytes;
        public final String url;
        public final String md5;
        public final String filePath;
        public final DownloadListener listener;

        public int errorCode = 500;
        public String errorMessage = "download error";

        public DownloadTask(String url, String md5, String filePath, DownloadListener listener) {
            this.url = url;
            this.md5 = md5;
            this.filePath = filePath;
            this.listener = listener;
        }

        /**
         * The steps run in order: reuse a verified destination file, otherwise download into the
         * temp file, then verify md5 and rename. Any failure returns false, with errorMessage set
         * for onPostExecute.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            File destFile = new File(filePath);
            // With no md5 given, verifyMd5(false) fails, so an existing destination is deleted and
            // downloaded again.
            if(destFile.exists()) {
                if(verifyMd5(destFile, false)) {
                    Log.d(TAG, "DownloadTask() download exists "+destFile);
                    return true;
                }
                Log.d(TAG, "DownloadTask() download exists md5 not equals. " + destFile);
                CommonUtils.deletePath(destFile.getAbsolutePath());
            }

            File parentDir = destFile.getParentFile();
            File tempFile;
            // Naming the temp file after md5 lets a partial download be found again even if the
            // destination name changes.
            if (md5 != null && !md5.isEmpty()) {
                tempFile = new File(parentDir, md5.replace('/', '_').replace('\\', '_') + ".download");
            } else {
                tempFile = new File(filePath + ".download");
            }
            long downloadedSize = 0;
            if(tempFile.exists()) {
                downloadedSize = tempFile.length();
                Log.d(TAG, "DownloadTask() downloadedSize " + downloadedSize);
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            RandomAccessFile randomAccessFile = null;
            boolean success = false;
            HttpURLConnection connection;
            try {
                URL u = new URL(url);
                connection = (HttpURLConnection) u.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("User-Agent", "Mobile");
                connection.setRequestProperty("Connection", "Keep-Alive");
                // A fresh download overwrites the temp file; totalSize is -1 when the server sends
                // no length.
                if (downloadedSize <= 0) {
                    totalSize = connection.getContentLength();
                    outputStream = new FileOutputStream(tempFile);
                } else {
                    // resume the partial download
                    connection.setRequestProperty("range", "bytes=" + downloadedSize + "-");
                    // For example, with 4000 bytes on disk, a 206 reply of length 6000 gives a
                    // totalSize of 10000 and writing starts at 4000. A 200 reply of 10000 resets
                    // downloadedSize to 0, and setLength(0) then truncates the file.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // the server sent the full body, start over
                        downloadedSize = 0;
                    }
                    totalSize = connection.getContentLength() + downloadedSize;
                    Log.d(TAG, "DownloadTask() download() access totalSize " + totalSize + ", " + downloadedSize);
                    // If the remaining length adds nothing, the temp file counts as complete and
                    // no body is read.
                    if (downloadedSize == totalSize) {
                        success = true;
                    } else {
                        randomAccessFile = new RandomAccessFile(tempFile, "rw");
                        randomAccessFile.setLength(downloadedSize);
                        randomAccessFile.seek(downloadedSize);
                    }
                }
                if (!success) {
                    inputStream = connection.getInputStream();
                    if (randomAccessFile != null) {
                        writtenBytes = copyToFile(inputStream, randomAccessFile);
                    } else {
                        writtenBytes = copyToStream(inputStream, outputStream);
                        outputStream.flush();
                    }
                    success = true;
                }
            } catch (IOException e) {
                Log.w(TAG, "DownloadTask() download() " + url, e);
            } finally {
                HttpRequest.closeQuietly(inputStream);
                HttpRequest.closeQuietly(outputStream);
                HttpRequest.closeQuietly(randomAccessFile);
            }
            if (!success) {
                errorCode = 500;
                errorMessage = "DownloadTask() download failure " + writtenBytes + " / " + totalSize;
                return false;
            }
            // With no md5, verifyMd5(true) accepts the file; a mismatch deletes the temp file so
            // the next attempt starts from zero.
            if(!verifyMd5(tempFile, true)) {
                errorCode = 500;
                errorMessage = "DownloadTask() md5 not equals " + md5;
                CommonUtils.deletePath(tempFile.getAbsolutePath());
                return false;
            }
            // renameTo returns false rather than throwing, which is reported as a failure.
            if(tempFile.renameTo(destFile)) {
                return true;
            }
            errorCode = 500;
            errorMessage = "DownloadTask() renameSuccess failure ";
            return false;
        }

        public final boolean verifyMd5(File file,boolean defaultValue) {
            if (md5 != null && !md5.isEmpty()) {
                String md5Local = CommonUtils.getFileMd5(file);
                return md5.equalsIgnoreCase(md5Local);
            }
            return defaultValue;
        }

        /**
         * Progress is the file pointer, so bytes from the earlier partial download are counted in.
         */
        public final long copyToFile(InputStream input, RandomAccessFile output) throws IOException {
            byte[] buffer = new byte[1024];
            BufferedInputStream inputWrap = new BufferedInputStream(input, buffer.length);
            long total = 0;
            int count;
            while (true) {
                count = inputWrap.read(buffer);
                if (count == -1) {
                    break;
                }
                output.write(buffer, 0, count);
                total += count;
                publishProgress(totalSize, output.getFilePointer());
            }
            return total;
        }

        /**
         * Progress is the count copied in this call, which equals the file size because the file
         * started empty.
         */
        public final long copyToStream(InputStream input, OutputStream output) throws IOException {
            byte[] buffer = new byte[1024];
            BufferedInputStream inputWrap = new BufferedInputStream(input, buffer.length);
            long total = 0;
            int count;
            while (true) {
                count = inputWrap.read(buffer);
                if (count == -1) {
                    break;
                }
                output.write(buffer, 0, count);
                total += count;
                publishProgress(totalSize, total);
            }
            return total;
        }

        @Override
        public void onPostExecute(Boolean isSuccess) {
            if (isSuccess) {
                listener.onSuccess();
            } else {
                Log.w(TAG, "DownloadTask() onPostExecute failure "+errorCode+", "+ errorMessage);
                listener.onFailure(errorCode, errorMessage);
            }
        }

        @Override
        public void onProgressUpdate(Long... values) {
            // Values are published as (total, position) and passed here in the opposite order,
            // both narrowed to int.
            listener.onProgress(values[1].intValue(), values[0].intValue());
        }

    }

    public interface DownloadListener {
        void onProgress(int progress, int total);

        void onFailure(int errorCode, String errorMessage);

        void onSuccess();
    }

}
