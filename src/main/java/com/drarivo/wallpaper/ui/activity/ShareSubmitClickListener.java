/*
 * Checks the share text typed in ShareEditActivity and sends it to the selected channel.
 * StringUtil.countChineseChars measures the text, and the count is compared with the activity's
 * wordLimit. Valid text goes to shareToWeibo or shareToQQ, and then the activity finishes. For
 * SINA with no preset shareContent, a picture string and a link with tracking parameters are
 * appended first.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class ShareSubmitClickListener implements View.OnClickListener {
    final ShareEditActivity activity;

    ShareSubmitClickListener(ShareEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String shareTxt = activity.inputText.getText().toString();
        // A count of zero shows the input hint. If wordLimit were 140, a count of 141 would show
        // the limit message and a count of 140 would pass.
        if (StringUtil.countChineseChars(shareTxt) == 0) {
            ToastHelper.showToast(activity.getApplicationContext(), activity.getString(R.string.share_input_hint));
        } else if (StringUtil.countChineseChars(shareTxt) > activity.wordLimit) {
            // StringUtil.format2 builds the limit message by inserting wordLimit into the
            // share_input_limit string.
            ToastHelper.showToast(activity.getApplicationContext(), StringUtil.format2(activity.getString(R.string.share_input_limit), activity.wordLimit));
        } else {
            if (activity.shareType == ShareChannel2.SINA) {
                // The suffix is added only when shareContent is empty; the pad check chooses which
                // of the two tracking parameter sets is appended.
                if (TextUtils.isEmpty(activity.shareContent)) {
                    shareTxt += activity.getResources().getString(R.string.share_pic_url);
                    if (DeviceUtils2.isPad(activity.getApplicationContext())) {
                        shareTxt += "http://wallpaper.example" + "?utm_source=androidpad_wallpaper&utm_campaign=referral&utm_medium=weibo";
                    } else {
                        shareTxt += "http://wallpaper.example" + "?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=weibo";
                    }
                }
                activity.shareToWeibo(shareTxt);
                activity.finish();
            } else if (activity.shareType == ShareChannel2.QZONE) {
                activity.shareToQQ(shareTxt);
                activity.finish();
            }
        }
    }
}
