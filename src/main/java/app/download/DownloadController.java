/*
 * Empty marker interface with no members; DownloadManager implements it.
 */
package app.download;

public interface DownloadController {
}
