/*
 * Checks the contribute form before upload. Nothing happens while the submit button is selected or
 * flipping, or while tagModels is null. Otherwise at least one selected tag is required. The
 * keyboard is then hidden and the description checked against the 34-character limit. Only after
 * that is an analytics event sent and checkNetworkAndUpload called.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.KeyboardUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class SubmitClickListener implements View.OnClickListener {

    final ContributeWallpaperActivity activity;

    SubmitClickListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // TitleTextWatcher selects the button when the description is over 34 characters, so
        // overlong text also blocks the click here.
        if (!activity.submitBtn.isSelected() && !activity.submitBtn.isFlipping()) {
            if (activity.tagModels != null) {
                if (activity.tagListView != null
                        && activity.tagListView.getSelectedCount() > 0) {
                    KeyboardUtil.hideSoftKeyboard(activity);

                    activity.descriptionInput.clearFocus();

                    String content = activity.descriptionInput.getText().toString();
                    if (content.length() > 0) {
                        // 判断总字数
                        if (content.length() > 34) {
                            ToastHelper.showToast(
                                    activity.getApplicationContext(),
                                    activity.getString(R.string.contribute_max_limit));
                            return;
                        }
                    }

                    MobclickAgent.onEvent(activity.getApplicationContext(),
                            "contribute_sure_exit");
                    activity.checkNetworkAndUpload();
                } else {
                    ToastHelper.showToastResId(
                            activity.getApplicationContext(),
                            R.string.contribute_select_tag_before);
                }
            }
        }
    }

}
