/*
 * Shows a help dialog that the back key cannot close; tapping the help text is the only way out,
 * and its HelpDismissClickListener cancels the dialog and then calls the listener set through
 * setDismissListener.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brixd.wallpager.R;

public class AppwidgetDateDescDialog extends Dialog {

	/**
	 * Package-private so HelpDismissClickListener can read it; it may stay null, and then a tap
	 * only closes the dialog.
	 */
	AppwidgetDismissListener dismissListener;
	private View helpTextView;

	public AppwidgetDateDescDialog(Context context) {
        this(context, R.style.help_dialog_style);
    }

    public AppwidgetDateDescDialog(Context context, int theme) {
        super(context, theme);
        setDialogCancelable(false);
    }

    private void setDialogCancelable(boolean cancel) {
        setCancelable(cancel);
    }

    public void setDismissListener(AppwidgetDismissListener listener) {
    	this.dismissListener = listener;
	}

	@Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.layout_home_appwidget_date_desc_help);

		helpTextView = findViewById(R.id.appwidget_date_desc_help_text);
		helpTextView.setOnClickListener(new HelpDismissClickListener(this));
    }
}
