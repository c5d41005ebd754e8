/*
 * Robolectric tests for the apps screen and its APK download path. Packages are registered with
 * the shadow package manager before the activity is built. Cells are found through the first
 * fragment's app list, and clicks, focus and resumes are checked through the intents the shadow
 * activity records. A local HTTP server gives ApkDownloader a real request to make, and the
 * teardown stops it and empties FileProvider's cached roots.
 */
package com.android.tvshowsandmvies.ui.apps;

import static com.android.tvshowsandmvies.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import applist.AppListFragment;

import com.android.trivisiontv.R;
import com.sun.net.httpserver.HttpServer;

import common.AppState;

import download.ApkDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppActivityTest {
    private HttpServer server;

    @After
    public void stopServer() throws ReflectiveOperationException {
        // Only the download test starts a server, so after the other tests the field is null.
        if (server != null) {
            server.stop(0);
        }
        // FileProvider caches its roots statically, and each test has another files directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Registers the package as installed with a launcher activity that answers MAIN with the
     * LAUNCHER category, so a launch intent can be resolved for it; the flags decide whether it
     * counts as a system app.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private static AppListFragment fragment(InstalledAppActivity activity) {
        return (AppListFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The RecyclerView lays out its children on the main looper, so await idles it until a child
     * exists at the package's index in the app list.
     */
    private static View cell(InstalledAppActivity activity, String packageName) {
        RecyclerView grid = (RecyclerView) fragment(activity).getView();
        int position = fragment(activity).getAppList().indexOf(packageName);
        await(() -> grid.getChildCount() > position);
        return grid.getChildAt(position);
    }

    /**
     * Rebuilds the file name the downloader is expected to use: a fixed prefix, then the current
     * day as two-digit day, unpadded month and four-digit year, then .apk.
     */
    private static String apkName() {
        return "platinum_" + new SimpleDateFormat("ddMyyyy").format(new Date()) + ".apk";
    }

    @Test
    public void listsUserAppsAndTheFixedEntriesWithoutSystemAppsThisAppOrDuplicates() {
        install("org.example.notes", "Notes", 0);
        install("org.xbmc.kodi", "Kodi", 0);
        // FLAG_SYSTEM makes this package a system app, so it must be absent from the expected
        // list.
        install("org.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        InstalledAppActivity activity = Robolectric.setupActivity(InstalledAppActivity.class);
        List<String> apps = fragment(activity).getAppList();
        // Two fixed entries come first, the installed user packages next and three fixed entries
        // last, and each package appears only once.
        assertEquals(List.of("com.world.magic.mainplayer", "com.livemagic.livemagiciptvbox", "org.example.notes",
                "org.xbmc.kodi", "com.android.vending", "com.netflix.ninja", "com.nst.iptvsmarterstvbox"), apps);
        // A user app's cell shows its label, while a fixed entry that isn't installed shows its
        // package name.
        assertEquals("Notes", ((TextView) cell(activity, "org.example.notes")).getText().toString());
        assertEquals("com.netflix.ninja", ((TextView) cell(activity, "com.netflix.ninja")).getText().toString());
    }

    @Test
    public void focusShowsTheAppNameWithOverridesAndItsPosition() {
        InstalledAppActivity activity = Robolectric.setupActivity(InstalledAppActivity.class);
        // With no extra packages installed, the selected-name label shows an override name instead
        // of the package name, and the grid-size label shows a position over a total.
        cell(activity, "com.netflix.ninja").requestFocus();
        assertEquals("Netflix", ((TextView) activity.findViewById(R.id.app_selected_item)).getText().toString());
        assertEquals("4/6", ((TextView) activity.findViewById(R.id.gridsize)).getText().toString());
    }

    @Test
    public void clickLaunchesDownloadsOrOpensTheStorePage() {
        install("org.example.notes", "Notes", 0);
        List<Runnable> downloads = new ArrayList<>();
        // Download tasks are collected here instead of being run, so a click can be counted
        // without a network request.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        InstalledAppActivity activity = Robolectric.setupActivity(InstalledAppActivity.class);

        cell(activity, "org.example.notes").performClick();
        assertEquals("org.example.notes", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // A fixed entry that is downloaded records its package as pending and queues exactly one
        // download task.
        cell(activity, "com.livemagic.livemagiciptvbox").performClick();
        assertEquals("com.livemagic.livemagiciptvbox", AppState.INSTANCE.getPendingPackage());
        assertEquals(1, downloads.size());

        // An entry that is neither installed nor downloadable opens the same store-page URI that
        // AppState.handleMissingApp builds.
        cell(activity, "com.netflix.ninja").performClick();
        assertEquals("market://details?id=com.netflix.ninja", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private String serveApk() throws IOException {
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            byte[] body = "APK".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void downloaderSavesTheApkAndPromptsItsInstall() throws IOException {
        String url = serveApk();
        InstalledAppActivity activity = Robolectric.setupActivity(InstalledAppActivity.class);
        // execute downloads in the background, so the test idles the main looper until the install
        // prompt has been started.
        new ApkDownloader(activity).execute(url + "app.apk");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File apk = new File(new File(activity.getFilesDir(), "TrivisionTV"), apkName());
        assertEquals("APK", new String(Files.readAllBytes(apk.toPath())));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI from the FileProvider that carries the file
        // name, not at the file path itself.
        assertEquals("content://com.android.trivisiontv.provider/apks/" + apkName(), install.getDataString());

        // The first file is removed so that the empty-directory check sees only what the failed
        // download leaves.
        assertTrue(apk.delete());
        // No context matches this path, so the server answers with an error status instead of the
        // body.
        new ApkDownloader(activity).execute(url + "missing.apk");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no partial file behind and starts no install prompt.
        assertEquals(0, apk.getParentFile().list().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resumePromptsThePendingInstallAtMostTwice() throws IOException {
        ActivityController<InstalledAppActivity> controller = Robolectric.buildActivity(InstalledAppActivity.class).setup();
        InstalledAppActivity activity = controller.get();
        // The pending package is set while no APK file exists, so this first resume has nothing to
        // prompt.
        AppState.INSTANCE.setPendingPackage("com.platinum.fivek");
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());

        File apk = new File(new File(activity.getFilesDir(), "TrivisionTV"), apkName());
        Files.write(apk.toPath(), "APK".getBytes());
        int prompts = 0;
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                assertEquals("application/vnd.android.package-archive", next.getType());
                prompts++;
            }
        }
        // Three resumes with the file present give exactly two prompts, and the activity keeps
        // running past that limit.
        assertEquals(2, prompts);
        assertFalse(activity.isFinishing());
    }
}
