/*
 * Copies a text view's current text to the clipboard on long press and shows a confirmation toast.
 * It borrows only the context of the EverydayAdapter, which attaches it to the contribute ad
 * card's detail text.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class AdContributeCopyListener implements View.OnLongClickListener {
   
    final EverydayAdapter adapter;
    final TextView textView;
    
    AdContributeCopyListener(EverydayAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        final ClipboardManager manager = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(textView.getText().toString());
        ToastHelper.showToastResId(adapter.context, R.string.clip_weixin_succ1);
        // Returning true consumes the long press, so no click also fires.
        return true;
    }
    
}
