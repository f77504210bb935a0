/*
 * Checks the guards in front of a contribution, reaching each state with ContributeJobsTest's
 * helpers. Each test drives one rule, then asserts both the message shown and what did not happen:
 * no started activity, no upload ring, or no profile prompt.
 */
package com.drarivo.wallpaper.ui.activity;

import static com.drarivo.wallpaper.ui.activity.ContributeJobsTest.contribute;
import static com.drarivo.wallpaper.ui.activity.ContributeJobsTest.open;
import static com.drarivo.wallpaper.ui.activity.ContributeJobsTest.settle;
import static com.drarivo.wallpaper.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The rules a contribution rests on: login first, the photo's size check, the description limit, at least one
 * tag, the warning off Wi-Fi, and the profile prompt that comes once.
 */
public class ContributeRulesTest extends AppTestBase {

    @Test
    public void loggedOutTheSettingsRowAsksForLoginFirst() {
        MainActivity main = TestSupport.startMainScreen();
        // No logIn call precedes this tap, so the login view is created and nothing is started.
        main.findViewById(R.id.contribute_btn).performClick();
        assertNotNull(main.loginView);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPhotoUnder2400AsksToContinueOrCancel() throws Exception {
        // 1600 is below the 2400 the check asks for, so the size box shows with the photo's real
        // size.
        ContributeWallpaperActivity activity = open(1, 1600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_check_box).getVisibility());
        assertEquals("当前图片尺寸：1600 × 1600",
                ((TextView) activity.findViewById(R.id.img_width_height_text)).getText().toString());
        activity.findViewById(R.id.btn_continue_ok).performClick();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.root_check_box).getVisibility());
        assertEquals(View.VISIBLE, activity.editBox.getVisibility());

        // A second screen is opened for the cancel path, because the first has already moved past
        // the size box.
        ContributeWallpaperActivity cancelled = open(1, 1600);
        cancelled.findViewById(R.id.btn_check_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void aDescriptionOver34CharactersOrNoTagIsNotSubmitted() throws Exception {
        ContributeWallpaperActivity activity = open(1, 2400);
        // With no tag chosen, the submit is refused with a toast.
        activity.submitBtn.performClick();
        assertEquals("请至少选择一个标签", latestToast());

        activity.tagListView.getChildAt(0).performClick();
        // The text is 35 characters (three runs of ten plus five). The counter shows 34 minus 35,
        // which is -1, and after the submit no upload ring is ever created.
        activity.descriptionInput.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五");
        assertTrue(activity.submitBtn.isSelected());
        assertEquals("-1", activity.contributeNumText.getText().toString());
        activity.submitBtn.performClick();
        settle();
        assertNull(activity.uploadProgressView);
    }

    @Test
    public void offWifiTheUploadWaitsForTheUsersYes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContributeWallpaperActivity activity = open(1, 2400);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is switched to mobile only after open set Wi-Fi, so it is the state at the
        // moment of submit that is checked.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.tagListView.getChildAt(0).performClick();
        activity.submitBtn.performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前不是Wi-Fi网络，投稿将消耗流量", shadowOf(dialog).getMessage().toString());
        // Even after the delayed steps have run, nothing uploads until the dialog is answered.
        settle();
        assertNull(activity.uploadProgressView);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the upload ring", () -> activity.uploadProgressView != null);
    }

    @Test
    public void theProfileIsAskedOnceAndIgnoringItOpensSharing() throws Exception {
        // User 4's first contribution brings the profile prompt; ignoring it goes straight to
        // sharing.
        ContributeWallpaperActivity first = contribute(4, "");
        TestSupport.waitUntil("the publish", () -> first.messageHandler.hasMessages(0));
        settle();
        first.findViewById(R.id.ignore_text).performClick();
        assertEquals(ContributeShareActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second contribution by the same user 4 gets no prompt at all and opens sharing
        // directly, with a non-empty image path.
        ContributeWallpaperActivity second = contribute(4, "");
        TestSupport.waitUntil("the publish", () -> second.messageHandler.hasMessages(0));
        settle();
        assertNull(second.editInfoView);
        Intent share = shadowOf(second).getNextStartedActivity();
        assertEquals(ContributeShareActivity.class.getName(), share.getComponent().getClassName());
        assertFalse(share.getStringExtra("imageUrl").isEmpty());
    }
}
