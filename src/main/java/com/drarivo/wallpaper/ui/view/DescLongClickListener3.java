/*
 * Copies the displayed description to the clipboard on long press and shows a success toast,
 * except when the text equals the default description string.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class DescLongClickListener3 implements View.OnLongClickListener {
    final SinglePhotoViewController host;

    DescLongClickListener3(SinglePhotoViewController host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!host.descText.getText().toString().equals(host.getApplicationContext().getString(R.string.desc_default_str))) {
            ClipboardManager cm = (ClipboardManager) host.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(host.descText.getText().toString());
            ToastHelper.showToastResId(host.getApplicationContext(), R.string.clip_weixin_succ1);
        }
        // Returning true consumes the long press, so the view does not also perform its click
        // after it.
        return true;
    }
}
