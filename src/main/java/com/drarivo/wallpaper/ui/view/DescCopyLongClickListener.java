/*
 * Copies the host's description text to the clipboard and shows a confirmation toast, unless the
 * text equals the default description string. It always returns true, which consumes the long
 * press so no click follows it.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

/**
 * Long press on the hot-contribution description copies it to the clipboard; the placeholder text
 * is not copied.
 */
class DescCopyLongClickListener implements View.OnLongClickListener {
    final SingleImageController host;

    DescCopyLongClickListener(SingleImageController host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!host.descText.getText().toString().equals(host.getApplicationContext().getString(R.string.desc_default_str))) {
            ClipboardManager cm = (ClipboardManager) host.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(host.descText.getText().toString());
            ToastHelper.showToastResId(host.getApplicationContext(), R.string.clip_weixin_succ1);
        }
        return true;
    }
}
