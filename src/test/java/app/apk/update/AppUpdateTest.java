/*
 * Robolectric tests that call HomeActivity's checkUpdate(true) against a local ApiServer. setUp
 * resets singletons and caches, holds the computation scheduler still and records a dismissed
 * update dialog for today, so the tests start from the same state. The first test installs version
 * 5300018, serves that package as the base, waits for the NewVersionDialog and presses OK. It then
 * waits for the install intent and checks the patched file and that the patch file is gone. The
 * second test installs 5300019 and waits for the no-new-version toast.
 */
package app.apk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.jaltalor.updater.apk.ui.NewVersionDialog;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.ui.home.HomeActivity;

import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.SpUtils;
import app.http.ApiFactory;
import app.playback.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * The me tab's version entry (checkUpdate(true)) finds the server's newer version; once the
 * user agrees, the patch from the installed package is downloaded and applied with BsPatch, and
 * the new package goes to the installer. With the newest version installed the check says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The type the install intent must carry; it is also the data type of the installer's filter,
     * so that intent resolves.
     */
    static final String APK = "application/vnd.android.package-archive";
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        ActivityTracker.getInstance().register(app);
        // Cleared so that preference objects cached by an earlier test are not reused.
        SpUtils.instances.clear();
        // Singletons are reset so that each test builds them again against this test's app and
        // server.
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        ApkUpdater.instance = null;
        UpdateManager.instance = null;
        server = ApiServer.start();
        // the feed's 6 s refresh timer stays still (its wave animation is not part of this job)
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // Dropped so that a Retrofit instance built for an earlier server is not kept.
        ApiFactory.retrofit = null;
        // the home screen's own check on idle has asked today already
        app.getSharedPreferences("JaltalorVersionUpdater", Context.MODE_PRIVATE).edit()
                .putLong("lastCancelDialogTime", System.currentTimeMillis()).commit();
        // Lets the shadowed package manager report that this app may request package installs.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        // Dropped again so the next test does not keep a client pointing at the stopped server.
        ApiFactory.retrofit = null;
    }

    void installed(int versionCode) {
        // Sets the versionCode that the package manager reports for this app, which is the version
        // the update check compares against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 60 s. Each round drains the main looper so that posted work runs, and
        // the test fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void theNewVersionIsPatchedFromTheInstalledPackageAndHandedToTheInstaller() throws Exception {
        installed(5300018);
        // the installed package is the server's package of that version
        File base = new File(app.getCacheDir(), "base.apk");
        try (OutputStream out = new FileOutputStream(base)) {
            // Copies the server's package for the installed version, so the base the patch is
            // applied to matches what the patch expects.
            out.write(new URL(server.url + "/update/app-5300018.apk").openStream().readAllBytes());
        }
        // The updater reads the installed package from this path.
        app.getApplicationInfo().sourceDir = base.getPath();
        // Registers an installer activity with an ACTION_VIEW filter for the APK type, so the
        // install intent has a target.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(APK);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.checkUpdate(true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog && ShadowDialog.getLatestDialog().isShowing());
        NewVersionDialog offer = (NewVersionDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the server's version name.
        assertEquals("5.5.13.01", offer.versionNameView.getText().toString());

        // what the device's package parser reads from the package that the patch makes
        ApkUpdater updater = ApkUpdater.getInstance(app);
        File apk = updater.getApkFile(updater.updateInfo);
        PackageInfo parsed = new PackageInfo();
        parsed.packageName = app.getPackageName();
        // Tells the shadowed parser that the patched archive holds version 5300019, one above the
        // installed 5300018.
        parsed.versionCode = 5300019;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), parsed);

        offer.findViewById(com.miroria.wearkid.R.id.btn_ok).performClick();
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] install = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents that are not
            // ACTION_VIEW are skipped and the view intent is kept once seen.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals(APK, install[0].getType());
        // The patched file must equal the body the server serves for version 5300019.
        assertEquals("update 5300019\n", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
        // The patch file must be deleted once it has been applied.
        assertTrue(!new File(apk.getPath() + ".patch").exists());
    }

    @Test
    public void withTheNewestVersionInstalledTheCheckSaysSo() throws Exception {
        // Same version as the server's newest, so the check finds nothing to offer.
        installed(5300019);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.checkUpdate(true);
        String latest = home.getString(com.miroria.wearkid.R.string.jaltalor_updater_tip_not_new_version);
        // Passes once the latest toast shows the not-new-version string.
        waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }
}
