/*
 * Checks the Chinese name field before saving: names of 1 to 16 characters go to saveInfo, and any
 * other length shows a limit toast.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class EditinfoSaveClickListener implements View.OnClickListener {

    final EditinfoActivity activity;

    EditinfoSaveClickListener(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is dropped whenever RapidClickGuard.isRapidClick(500) returns true.
        if (RapidClickGuard.isRapidClick(500))
            return;

        String chineseName = activity.chNameText.getText()
                .toString();

        int length = chineseName.length();

        // Length counts UTF-16 chars. An empty field or a 17-char name is rejected, and exactly 16
        // chars passes.
        if (length >= 1 && length <= 16) {
            activity.saveInfo(chineseName);
        } else {
            ToastHelper.showToastResId(
                    activity.getApplicationContext(),
                    R.string.contribute_edit_chinese_limit);
        }
    }

}
