/*
 * On a long press, copies the shown description to the clipboard and shows a toast, unless the
 * text equals the default description string. The long click is consumed either way.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class DescLongClickListener2 implements View.OnLongClickListener {

    final CategorySingleController controller;

    DescLongClickListener2(CategorySingleController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View v) {
        // The placeholder text is compared by its resource string, so it is never copied.
        if (!controller.descText.getText().toString().equals(controller.getApplicationContext().getString(R.string.desc_default_str))) {
            // Uses the platform's older text-only android.text.ClipboardManager.
            ClipboardManager clipboard = (ClipboardManager) controller.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(controller.descText.getText().toString());
            ToastHelper.showToastResId(controller.getApplicationContext(), R.string.clip_weixin_succ1);
        }
        // Returning true consumes the event, so no regular click follows the long press.
        return true;
    }
}
