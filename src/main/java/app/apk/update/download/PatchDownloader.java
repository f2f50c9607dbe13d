/*
 * Upgrades with a binary diff instead of a full APK. The task first checks the base APK against
 * its expected MD5, then downloads the patch through the parent DownloadTask to filePath +
 * ".patch". It then runs BsPatch to write the new APK at filePath, deletes the patch and checks
 * the result's MD5. Failures before the patch step use error code 100, and failures at or after it
 * use 500.
 */
package app.apk.update.download;

import app.util.CommonUtils;

import com.ximalaya.ting.bspatch.BsPatch;

import java.io.File;

public class PatchDownloader extends Downloader {
    // 补丁升级用到的文件

    public String baseApkMd5;       // 基础包的 MD5
    /**
     * Expected MD5 of the APK produced by patching, compared after the merge; null or empty skips
     * the check.
     */
    public String newApkMd5;        // 新 APK md5
    public File baseApkFile;

    @Override
    public DownloadTask createTask() {
        // The inherited url and md5 are handed to the parent task with the ".patch" path, and
        // filePath becomes the merge target.
        return new PatchDownloadTask(url, md5, filePath + ".patch", listener,
                filePath, newApkMd5, baseApkFile, baseApkMd5);
    }

    public static class PatchDownloadTask extends Downloader.DownloadTask {
        public final String newApkPath;
        public final String newApkMd5;
        public final File baseApkFile;
        public final String baseApkMd5;
        public final String patchFilePath;

        public PatchDownloadTask(String apkUrl, String md5, String patchFilePath,
                                    DownloadListener listener,
                                    String newApkPath, String newApkMd5,
                                    File baseApkFile, String baseApkMd5) {
            super(apkUrl, md5, patchFilePath, listener);

            this.patchFilePath = patchFilePath;
            this.newApkPath = newApkPath;
            this.newApkMd5 = newApkMd5;
            this.baseApkFile = baseApkFile;
            this.baseApkMd5 = baseApkMd5;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // 1. 校验原始 APK
            boolean validateBaseApk = true;
            // A missing base file fails at once. A null or empty baseApkMd5 skips the checksum, so
            // any existing base file is accepted.
            if (baseApkFile == null) {
                validateBaseApk = false;
                errorCode = 100;
                errorMessage = "downloadPatch() start baseApkFile invalid.";
            } else if (baseApkMd5 != null && !baseApkMd5.isEmpty()) {
                String baseApkFileMd5 = CommonUtils.getFileMd5(baseApkFile);
                // The case-insensitive compare lets an upper-case expected hash match a lower-case
                // computed one.
                if (!baseApkMd5.equalsIgnoreCase(baseApkFileMd5)) {
                    validateBaseApk = false;
                    errorCode = 100;
                    errorMessage = "downloadPatch() start baseApkFile md5 not equals!";
                }
            }

            if (!validateBaseApk) {
                return validateBaseApk;
            }

            // 2. 下载补丁
            Boolean retD = super.doInBackground(params);
            if (!retD) {
                return retD;
            }

            // 3. 合成 APK
            boolean retN = true;
            // Arguments are base APK, output path, then patch path; any nonzero return is a
            // failure, and the patch file is then left on disk.
            int ret = BsPatch.bsPatch(baseApkFile.getAbsolutePath(), newApkPath, patchFilePath);
            if (ret != 0) {
                retN = false;
                errorCode = 500;
                errorMessage = "downloadPatch() end bsPatch failure!";
            } else {
                // 删除补丁文件
                CommonUtils.deletePath(patchFilePath);

                // 校验最后生成的 APK
                if (newApkMd5 != null && !newApkMd5.isEmpty()) {
                    // MD5 值有效
                    String newAPkFileMd5 = CommonUtils.getFileMd5(new File(newApkPath));
                    // A mismatch leaves the merged APK in place but reports failure with code 500.
                    if (!newApkMd5.equalsIgnoreCase(newAPkFileMd5)) {
                        retN = false;
                        errorCode = 500;
                        errorMessage = "downloadPatch() end bsPatch APK md5 not equals!";
                    }
                }
            }
            return retN;
        }
    }
}
