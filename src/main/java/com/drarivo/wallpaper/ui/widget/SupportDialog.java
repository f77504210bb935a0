/*
 * Rating prompt with a negative and a positive option, closable by the back key since it is
 * cancelable; each option's listener cancels it and opens a follow-up screen.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brixd.wallpager.R;

public class SupportDialog extends Dialog {

	/**
	 * Used by SupportGoodClickListener to post delayed launches, which still run after the dialog
	 * is cancelled.
	 */
	Handler handler = new Handler();

	public SupportDialog(Context context) {
        this(context, R.style.support_us_style);
    }

    public SupportDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_support);
        setCancelable(true);

		TextView negativeView = (TextView) findViewById(R.id.support_negative_text);
		TextView goodView = (TextView) findViewById(R.id.support_good_text);

		negativeView.setOnClickListener(new SupportNegativeClickListener(this));
		goodView.setOnClickListener(new SupportGoodClickListener(this));
    }
}
