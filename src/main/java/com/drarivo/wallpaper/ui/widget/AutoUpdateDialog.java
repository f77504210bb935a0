/*
 * Title, message and both buttons are set in the constructor, so the dialog is complete before
 * show. The message string is parsed as HTML, so its markup is rendered rather than shown as text.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

import com.brixd.wallpager.R;

/**
 * Asks MIUI users to allow the app to start by itself, which the daily wallpaper change needs.
 * Confirming is passed to the listener; cancelling closes the dialog.
 */
public class AutoUpdateDialog extends AlertDialog {

    /**
     * Set after construction. While it is null, the positive button only closes the dialog, as
     * AlertDialog buttons do after a click.
     */
    private AutoUpdateDialogListener listener;

    public AutoUpdateDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.warn_title));
        setMessage(Html.fromHtml(context.getString(R.string.miui_reboot_pad_warn_str1)));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok_str), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel_str), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancels rather than dismisses, so an OnCancelListener set on the dialog also
                // runs.
                cancel();
            }
        });
    }

    public void setListener(AutoUpdateDialogListener listener) {
        this.listener = listener;
    }
}
