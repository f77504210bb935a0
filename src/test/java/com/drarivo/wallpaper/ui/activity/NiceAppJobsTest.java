/*
 * Checks the About screen's promotion button for NiceApp in two cases. When the app is missing,
 * the button downloads the apk at the configured url. The test then hands a package-added
 * broadcast to the receiver the manifest declares and looks for the install event in the analytics
 * log. When the app is installed, the same button launches it.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The NiceApp promotion on the About screen downloads the app where it is missing (its install
 * is then logged by the install receiver) and launches it where it is installed.
 */
public class NiceAppJobsTest extends AppTestBase {

    /**
     * The promoted package: the added broadcast names it, and installing it switches the button to
     * a launch.
     */
    private static final String NICE_APP = "com.brixd.niceapp";

    private Application app;

    /**
     * The download url is read from the online config, so the config must be fetched and storage
     * mounted first.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.mountStorage();
        app = TestSupport.fetchOnlineConfig();
    }

    @Test
    public void tryDownloadsNiceAppAndItsInstallIsLogged() throws Exception {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.try_btn).performClick();

        Intent install = TestSupport.nextStartedActivity();
        // No NiceApp is installed, so the button starts an apk install. The file must equal what
        // the configured url serves.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(TestSupport.fetch(MobclickAgent.getConfigParams(app, "niceapp_download_url")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));

        // the system delivers the install to the receivers the manifest declares for it
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NICE_APP));
        // Resolving receivers from the manifest shows that the install event would reach exactly
        // one receiver, not several and not none.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), MobclickAgent.LOG_FILE).toPath()),
                StandardCharsets.UTF_8);
        // The analytics log file must record the install under the id succ_install_niceapp.
        assertTrue(log, log.contains("\"id\":\"succ_install_niceapp\""));
    }

    @Test
    public void tryLaunchesAnInstalledNiceApp() {
        // installApp returns the launch component of the installed package, which the button must
        // then start.
        ComponentName main = TestSupport.installApp(NICE_APP);

        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.try_btn).performClick();
        assertEquals(main, TestSupport.nextStartedActivity().getComponent());
    }
}
