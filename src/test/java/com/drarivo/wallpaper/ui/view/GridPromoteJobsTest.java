/*
 * Checks the grid header's promotion button across successive starts of the main screen. Each
 * promoteButton call starts the app again and asserts the button's title, so the tests also fix
 * the order in which promotions rotate. The second test walks starts two to four. Their outcomes
 * are read through the clipboard, the latest toast, the latest dialog, the next started activity
 * and the shadowed window manager's views.
 */
package com.drarivo.wallpaper.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.ui.activity.MainActivity;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.widget.SupportDialog;
import com.drarivo.wallpaper.ui.widget.ZuiAppPopup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The grid header's promotion button takes its type from the server's global config, one
 * promotion a start in turn: the support dialog, a web page, the WeChat id copy with its guide,
 * and the app list whose apps download.
 */
public class GridPromoteJobsTest extends AppTestBase {

    private Application app;

    /** A fresh install: the promotions start again from the first. */
    @Before
    public void setUp() throws Exception {
        // Storage is mounted for the app-list download, which writes an apk file.
        TestSupport.mountStorage();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void headerButtonOpensTheSupportDialog() {
        TextView button = promoteButton("支持我们");
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SupportDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterStartsShowTheWebPageTheWeChatIdAndTheAppList() throws Exception {
        // This start only moves the rotation past the support promotion; its button is not tapped.
        promoteButton("支持我们");

        // The second start shows the web promotion, opened in WebViewActivity with URL and Title
        // extras.
        promoteButton("福利").performClick();
        Intent page = TestSupport.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://site.example/welfare", page.getStringExtra("URL"));
        assertEquals("福利", page.getStringExtra("Title"));

        // without WeChat the id is copied with a toast; with it, a dialog opens WeChat and its guide
        TextView wechat = promoteButton("关注微信");
        // Without WeChat installed, the tap copies the id and shows a toast instead of opening a
        // dialog.
        wechat.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.about_nice_app), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.clip_weixin_succ1), TestSupport.latestToast());
        // Once WeChat is installed, the pause lets the same button's next tap through, and the
        // route is chosen again on that tap.
        TestSupport.installApp("com.tencent.mm");
        TestSupport.pause();
        wechat.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button launches WeChat, which is checked by the started activity's package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("com.tencent.mm", TestSupport.nextStartedActivity().getComponent().getPackageName());
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The guide is added as a window rather than started as an activity, so it is looked for
        // among the window manager shadow's views.
        ShadowWindowManagerImpl shadowWindows = Shadow.extract(windows);
        TestSupport.waitUntil("the WeChat guide", () -> !shadowWindows.getViews().isEmpty());

        // The fourth start shows the app list, which opens as a ZuiAppPopup dialog.
        promoteButton("精选应用").performClick();
        ZuiAppPopup popup = (ZuiAppPopup) ShadowDialog.getLatestDialog();
        GridView apps = popup.findViewById(R.id.garvinex_gridview);
        assertEquals(2, apps.getAdapter().getCount());
        // Clicking position 0 with no view starts the first listed app's download.
        apps.performItemClick(null, 0, 0);
        Intent install = TestSupport.nextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed apk must equal the bytes served for that app's URL.
        assertArrayEquals(TestSupport.fetch("http://apps.example/apk/notes.apk"),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /**
     * Starts the app to its main screen and returns the header's promotion button, with its title,
     * once it takes taps (taps close to the last are dropped).
     */
    private static TextView promoteButton(String title) {
        MainActivity main = TestSupport.startMainScreen();
        // The pause keeps the caller's tap from being dropped as too close to start-up.
        TestSupport.pause();
        TextView button = main.findViewById(R.id.grid_support_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Checking the title fixes which promotion this start is on, so a change in rotation order
        // fails here.
        assertEquals(title, button.getText().toString());
        return button;
    }
}
