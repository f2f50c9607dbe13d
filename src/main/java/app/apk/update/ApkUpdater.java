/*
 * Finds, downloads and installs a newer APK of the running app, all through one process-wide
 * instance that keeps the application context, the current UpdateInfo, the UpdateConfig and the
 * download listener. checkAndUpdate is the entry point: it gates on the install-sources
 * permission, installs at once if the APK file is already on disk, and otherwise shows a download
 * dialog, registers the listener on the shared UpdateManager and starts a patch or full download.
 * The target file comes from getApkFile, and installApk2 checks the archive's version before
 * trying a shell install or an installer intent. updateInfo must be assigned before
 * checkAndUpdate, getApkFile or installApk2 is called, since each reads its fields without a null
 * check.
 */
package app.apk.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.util.CommonUtils;
import app.media.session.AppLogger;

import com.jaltalor.updater.apk.ApkFileProvider;

import app.apk.update.config.UpdateConfig;
import app.apk.update.config.UpdateInfo;
import app.apk.update.config.UpdateSession;
import app.apk.update.dialog.DialogCallbackBase;
import app.apk.update.dialog.DialogPresenter;
import app.apk.update.dialog.DownloadDialog2;
import app.apk.update.download.Downloader;
import app.apk.update.download.PatchDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class ApkUpdater {

    private static final String TAG = "ApkUpdateTAG";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * showToast reads this field directly and shows nothing until getInstance has run once.
     */
    public static volatile ApkUpdater instance;

    /**
     * Only the first caller's context is used; on every later call the argument is ignored and the
     * existing instance is returned.
     */
    public static ApkUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkUpdater.class) {
                if (instance == null) {
                    instance = new ApkUpdater(context);
                }
            }
        }
        return instance;
    }

    public UpdateInfo updateInfo;
    public final UpdateSession session;
    public final Context context;
    public UpdateConfig config;
    /**
     * Created lazily by checkAndUpdate and then reused, so the same listener object is registered
     * on UpdateManager each time.
     */
    public Downloader.DownloadListener downloadListener;

    public ApkUpdater(Context context) {
        // The application context is kept so this long-lived object does not hold on to the
        // Activity that was passed in.
        this.context = context.getApplicationContext();
        this.session = new UpdateSession();
        this.config = new UpdateConfig();
    }

    /**
     * A null context returns quietly; otherwise the string is resolved here and handed to
     * showToast.
     */
    public static void showToastResource(Context context, int resId) {
        if (context == null) {
            return;
        }
        String message = context.getString(resId);
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        if (instance == null) return;
        instance.config.baseDialogs.create().show(context, message);
    }

    /**
     * Returns false only when the permission tip is shown; an existing file triggers installApk2,
     * and a call made while a download is already running only attaches the dialog and listener.
     * In both of those cases it returns true.
     */
    public final boolean checkAndUpdate(final Context context, boolean showDialog, DialogPresenter presenter) {
        // From API 26 installing needs the unknown-sources grant; setting config.checkPermission
        // to false skips this gate.
        if (Build.VERSION.SDK_INT >= 26 && config.checkPermission && !context.getPackageManager().canRequestPackageInstalls()) {
            DialogCallbackBase callback = config.installPermissionDialogs.create(Context.class, context);
            callback.setCallback(new ContextHolder(this, context));
            callback.showPermissionTip();
            return false;
        }
        File apkFile = getApkFile(updateInfo);
        // A file already at the expected path is handed straight to installApk2, which then checks
        // its version; no download is started.
        if(apkFile.exists()) {
            installApk2(context);
            return true;
        }
        UpdateInfo updateInfo = this.updateInfo;
        if (UpdateManager.instance == null) {
            UpdateManager.instance = new UpdateManager();
        }
        UpdateManager updater = UpdateManager.instance;
        // The dialog is shown only for a live Activity; a presenter that is already a
        // DownloadDialog2 is reused, otherwise the config factory builds one.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            DownloadDialog2 dialog;
            if (presenter instanceof DownloadDialog2) {
                dialog = (DownloadDialog2) presenter;
            } else {
                dialog = config.downloadDialogs.create(Context.class, context);
            }
            dialog.showDialog();
            updater.dialog = dialog;
        }
        if (downloadListener == null) {
            downloadListener = new DismissOnSuccessListener(this, context);
        }
        Downloader.DownloadListener listener = downloadListener;
        // The contains check keeps repeated calls from registering the same listener twice, which
        // would duplicate every callback.
        if (listener != null && !updater.listeners.contains(listener)) {
            updater.listeners.add(listener);
        }
        File file = getApkFile(updateInfo);
        // A non-null downloadTask means a download is in progress, so no second one is started.
        if (updater.downloadTask == null) {
            ProgressForwarder progressForwarder = new ProgressForwarder(updater);
            String patchUrl = updateInfo.patchUrl;
            // A non-empty patchUrl picks the patch route; otherwise startDownload fetches the full
            // APK into the same file.
            if (patchUrl != null && !patchUrl.isEmpty()) {
                Log.d(TAG, "downloadPatch " + updateInfo.versionName);
                RetryDownloadListener patchListener = new RetryDownloadListener(updater, progressForwarder, updateInfo, file);
                PatchDownloader patchDownloader = new PatchDownloader();
                // the installed apk is the base the patch is applied to
                String sourceDir = context.getApplicationContext().getApplicationInfo().sourceDir;
                File sourceFile = new File(sourceDir);
                File currentApk = null;
                // If the installed APK path is missing, baseApkFile is left null.
                if (!sourceFile.exists()) {
                    Log.w(TAG, "findCurrentApkPath() not exists " + sourceDir);
                } else {
                    currentApk = sourceFile;
                }
                patchDownloader.baseApkFile = currentApk;
                patchDownloader.newApkMd5 = updateInfo.md5;
                patchDownloader.baseApkMd5 = updateInfo.packageName;
                updater.downloadTask = patchDownloader;
                patchDownloader.listener = patchListener;
                patchDownloader.url = updateInfo.patchUrl;
                patchDownloader.md5 = updateInfo.patchMd5;
                patchDownloader.filePath = file.getAbsolutePath();
                Downloader downloader = updater.downloadTask;
                // createTask copies url, md5, filePath and listener at creation, so every
                // assignment above must come first; the null check keeps an already created task
                // from being run again.
                if (downloader.downloadTask == null) {
                    (downloader.downloadTask = downloader.createTask()).execute();
                }
            } else {
                updater.startDownload(updateInfo, file, progressForwarder);
            }
        }
        return true;
    }

    /**
     * Builds package_version[code].apk, for example package "com.a", version "1.2/b" and code 12
     * give "com.a_1.2_b[12].apk". Locale.ENGLISH keeps the digits ASCII. On API 23 and below with
     * mounted external storage the file goes under the external cache, or under a hand-built path
     * when that cache is null; otherwise it goes under the internal cache. The directory is
     * created if missing.
     */
    public final File getApkFile(UpdateInfo updateInfo) {
        // A null or empty packageName falls back to config.defaultName.
        String packageName = TextUtils.isEmpty(updateInfo.packageName) ? config.defaultName : updateInfo.packageName;
        String fileName = String.format(Locale.ENGLISH, "%s_%s[%d].apk", toFileNamePart(packageName), toFileNamePart(updateInfo.versionName), updateInfo.versionCode);
        File directory;
        if (Build.VERSION.SDK_INT <= 23 && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = context.getExternalCacheDir();
            if (directory == null) {
                String dir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append("Android").append(File.separator)
                        .append("data").append(File.separator)
                        .append(context.getPackageName()).append(File.separator)
                        .append("cache").append(File.separator).append("FmXDownload").toString();
                Log.w(TAG, "getDownloadFileDir() external cache dir is empty! " + dir);
                directory = new File(dir);
            } else {
                directory = new File(directory, "FmXDownload");
            }
        } else {
            directory = new File(context.getCacheDir(), "FmXDownload");
        }
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
            Log.d(TAG, "getDownloadFile() mkdirs " + directory);
        }
        File apk = new File(directory, fileName);
        return apk;
    }

    /**
     * Slashes become underscores so a value cannot add path segments; null passes through, and
     * String.format then writes it as "null".
     */
    private static String toFileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_');
    }

    /**
     * Returns true only when a shell install reports Success or an installer activity is started;
     * every failure path shows a toast and returns false.
     */
    public final boolean installApk2(Context context) {
        File apk = getApkFile(updateInfo);
        if (!apk.exists()) {
            apk = null;
        }
        Log.d(TAG, "installApk() start " + apk);
        if(apk == null || !apk.exists()) {
            showToastResource(context, R.string.jaltalor_updater_tip_install_package_not_exist);
            return false;
        }
        String path = apk.getAbsolutePath();
        long time = System.nanoTime();
        // An archive that cannot be parsed yields null info, which leaves version at 0.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        int version = 0;
        if (info != null) {
            version = info.versionCode;
        }
        Log.i(TAG, "installApk() version time "+(System.nanoTime()-time));
        // An archive whose version is lower than the installed one is rejected and deleted; for
        // example archive 5 against installed 7 shows the version-low tip, archive 0 shows the
        // package-error tip, and an equal version passes.
        if (version < AppLogger.getVersionCode(context)) {
            if (version <= 0) {
                showToastResource(context, R.string.jaltalor_updater_tip_install_package_error);
            } else {
                showToastResource(context, R.string.jaltalor_updater_tip_install_version_low);
            }
            CommonUtils.deletePath(path);
            return false;
        }
        // silent install
        if (config.silentInstall) {
            // On API 24 and above the command names this package as installer and targets user 0.
            // Only a first output line of "Success", trimmed and in any case, returns true; any
            // exception or other output falls through to the intent route.
            String[] command = {"pm", "install", "-r", path};
            if (Build.VERSION.SDK_INT >= 24) {
                command = new String[]{"pm", "install", "-i", context.getPackageName(), "--user", "0", path};
            }
            String result = "";
            InputStream inputStream = null;
            try {
                Process process = Runtime.getRuntime().exec(command, null, null);
                process.waitFor();
                inputStream = process.getInputStream();
                result = new BufferedReader(new InputStreamReader(inputStream)).readLine();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.i("VersionUpdate", "installApkAuto() result" + result);
            if (result != null && result.trim().equalsIgnoreCase("Success")) {
                return true;
            }
        }
        // Without the unknown-sources grant the intent cannot install, so the method stops here.
        if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
            showToastResource(context, R.string.jaltalor_updater_tip_install_not_permission);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        // File URIs cannot be shared from API 24 on, so a content URI from the provider is used.
        // Below 24 a file URI is used only for paths under external storage, since other apps
        // cannot read the private cache.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = ApkFileProvider.getUriForFile(context, apk);
        } else {
            String filePath = apk.getAbsolutePath();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory == null ? false : filePath.startsWith(externalStorageDirectory.getAbsolutePath())) {
                uri = Uri.fromFile(apk);
            } else {
                uri = ApkFileProvider.getUriForFile(context, apk);
            }
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        boolean success = false;
        try {
            // When resolveActivity finds no installer, or startActivity throws, success stays
            // false and the failure toast is shown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                Log.d(TAG, "installApk() OK " + uri);
                success = true;
            }
        } catch (Exception e) {
            Log.w(TAG, "installApk()", e);
        }
        if (!success) {
            showToastResource(context, R.string.jaltalor_updater_tip_install_failure);
        }
        return success;
    }

}
