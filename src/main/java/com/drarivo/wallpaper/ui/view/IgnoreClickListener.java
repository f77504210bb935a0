/*
 * Click handler for the ignore button. It returns early when RapidClickGuard.isRapidClick(500) is
 * true; otherwise it calls onIgnore on the owner's listener when one is set.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class IgnoreClickListener implements View.OnClickListener {
    final ContributeEditInfoController owner;

    IgnoreClickListener(ContributeEditInfoController contributeeditinfocontroller) {
        super();
        owner = contributeeditinfocontroller;
    }

    public void onClick(View view) {
        if (RapidClickGuard.isRapidClick(500))
            return;
        if (owner.editInfoListener != null)
            owner.editInfoListener.onIgnore();
    }
}
