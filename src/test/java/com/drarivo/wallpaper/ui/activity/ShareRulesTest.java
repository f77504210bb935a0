/*
 * Drives ShareEditActivity and the share panel under Robolectric and checks what each share sends
 * or refuses, through static lists on the SDK classes: StatusesAPI.UPLOADED, Tencent.QZONE_SHARES
 * and WXAPIFactory.SENT_REQUESTS. Each test notes a list's size before acting and compares against
 * it afterwards, so entries left by earlier tests do not matter. openEditor builds the edit screen
 * with the description and channel extras the activity reads at setup.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the shares rest on: the edit screen's 140-character counter, the Qzone landing link
 * and the SDK level Moments needs.
 */
public class ShareRulesTest extends AppTestBase {

    /**
     * Runs the activity through setup, so the input text and counter are already filled when it
     * returns.
     */
    static ShareEditActivity openEditor(ShareChannel2 channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareEditActivity.class);
        intent.putExtra("imgDesc", "山间晨雾");
        intent.putExtra("shareType", channel);
        return Robolectric.buildActivity(ShareEditActivity.class, intent).setup().get();
    }

    /**
     * Weibo keeps room for the appended link, Qzone has the full 140; past the limit the counter
     * goes negative and red and the status is refused, as is a text without Chinese.
     */
    @Test
    public void counterKeepsTheWeiboLimit() {
        ShareEditActivity weibo = openEditor(ShareChannel2.SINA);
        String link = weibo.getString(R.string.share_pic_url)
                + "http://share.example?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=weibo";
        // Weibo's limit is 140 minus the display width of the text and link appended to every
        // status, so the user's text plus that suffix still fits in 140.
        assertEquals(140 - StringUtil.displayWidth(link), weibo.wordLimit);
        EditText input = weibo.findViewById(R.id.input_text);
        TextView counter = weibo.findViewById(R.id.share_num_text);
        String text = input.getText().toString();
        assertTrue(text.endsWith("山间晨雾"));
        // The counter starts at the limit minus the width of the prefilled text, which ends with
        // the description extra.
        assertEquals(String.valueOf(weibo.wordLimit - StringUtil.displayWidth(text)), counter.getText().toString());

        // Builds wordLimit + 1 copies of one CJK character; the expected -1 shows each copy counts
        // as one in displayWidth, so the text is exactly one over the limit.
        input.setText(new String(new char[weibo.wordLimit + 1]).replace('\0', '雾'));
        assertEquals("-1", counter.getText().toString());
        // Over the limit, the counter switches to the Weibo limit colour.
        assertEquals(weibo.getResources().getColor(R.color.share_sina_num_limit), counter.getCurrentTextColor());
        // The size is taken before both refused clicks, so the check at the end proves neither of
        // them uploaded.
        int before = StatusesAPI.UPLOADED.size();
        weibo.findViewById(R.id.publish_btn).performClick();
        // The refusal toast formats the limit into the share_input_limit string.
        assertEquals(StringUtil.format2(weibo.getString(R.string.share_input_limit), weibo.wordLimit),
                TestSupport.latestToast());
        // This text is within the limit but has no Chinese, so it is refused with the input hint
        // instead.
        input.setText("wallpaper");
        weibo.findViewById(R.id.publish_btn).performClick();
        assertEquals(weibo.getString(R.string.share_input_hint), TestSupport.latestToast());
        assertEquals(before, StatusesAPI.UPLOADED.size());
        // A refused publish leaves the editor open.
        assertFalse(weibo.isFinishing());

        ShareEditActivity qzone = openEditor(ShareChannel2.QZONE);
        // Qzone appends no link, so its limit stays the full 140 and its counter starts at 140
        // minus the description's width.
        assertEquals(140, qzone.wordLimit);
        assertEquals(String.valueOf(140 - StringUtil.displayWidth("山间晨雾")),
                ((TextView) qzone.findViewById(R.id.share_num_text)).getText().toString());
    }

    /**
     * A wallpaper shared to Qzone links to its landing page by id and type; a page shared without
     * a wallpaper links to the page itself.
     */
    @Test
    public void qzoneLinksTheLandingPage() {
        ImageModel image = new ImageModel();
        image.setId(4242);
        image.setDesc("山间晨雾");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareEditActivity.class);
        // With an image model present, the target URL is built from the model's id and the imgType
        // extra, which is why 4242 and 2 appear in the expected fragment.
        intent.putExtra("imageModel", image);
        intent.putExtra("imgType", 2);
        intent.putExtra("shareType", ShareChannel2.QZONE);
        ShareEditActivity edit = Robolectric.buildActivity(ShareEditActivity.class, intent).setup().get();
        int before = Tencent.QZONE_SHARES.size();
        edit.findViewById(R.id.publish_btn).performClick();
        // Publishing completes off the click, so the test waits for the success toast before it
        // reads the recorded parameters.
        TestSupport.waitUntil("the shared toast", () -> edit.getString(R.string.weibosdk_demo_toast_share_success)
                .equals(TestSupport.latestToast()));
        // The entry at the old size is the one this click added.
        Bundle params = Tencent.QZONE_SHARES.get(before);
        // The title comes from the image's description, not from a separate extra.
        assertEquals("山间晨雾", params.getString("title"));
        assertEquals("http://share.example/list/?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=qzone"
                + "#/landing/4242&type=2", params.getString("targetUrl"));
    }

    /** Moments needs WeChat's open SDK level 0x21020001; a chat needs WeChat only. */
    @Test
    public void momentsNeedsTheSdkLevel() {
        // Installs WeChat reporting an SDK level one below the Moments threshold.
        ShareJobsTest.installWechat(0x21020000);
        MainActivity main = ShareJobsTest.openSharePanel();
        int before = WXAPIFactory.SENT_REQUESTS.size();
        // Index 5 is the Moments target: at this level it must show the unavailable toast and send
        // no request.
        ShareJobsTest.tapTarget(main, 5);
        TestSupport.waitUntil("the unavailable toast", () -> ShadowToast.getLatestToast() != null
                && main.getString(R.string.wechat_client_inavailable).equals(TestSupport.latestToast()));
        assertEquals(before, WXAPIFactory.SENT_REQUESTS.size());
        // Index 4 is the chat target, which needs no level; scene 0 in its request is the chat
        // session scene.
        ShareJobsTest.tapTarget(main, 4);
        TestSupport.waitUntil("the chat request", () -> WXAPIFactory.SENT_REQUESTS.size() > before);
        assertEquals(0, ((SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(before)).scene);
    }
}
