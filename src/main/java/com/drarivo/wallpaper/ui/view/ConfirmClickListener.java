/*
 * Click handler for the contribute form's confirm button: it checks the first field and hands that
 * field's text to the owner's listener.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class ConfirmClickListener implements View.OnClickListener {
    final ContributeEditInfoController owner;

    ConfirmClickListener(ContributeEditInfoController contributeeditinfocontroller) {
        super();
        owner = contributeeditinfocontroller;
    }

    public void onClick(View view) {
        if (RapidClickGuard.isRapidClick(500))
            return;
        String s = owner.chineseEdit.getText().toString();
        int i = s.length();
        // Only lengths 1 to 16 pass; for example, an empty field or one with 17 characters shows a
        // toast and stops here.
        if (i < 1 || i > 16) {
            ToastHelper.showToastResId(owner.getApplicationContext(), R.string.contribute_edit_chinese_limit);
            return;
        }
        if (owner.editInfoListener != null) {
            // The second text is always passed as an empty string.
            owner.editInfoListener.onConfirm(s, "");
        }
    }
}
