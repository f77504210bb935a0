/*
 * Text field that takes the typeface chosen in AppSettings as soon as it is built, and can switch
 * typeface later through updateTypeface.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torberio.fontsdk.FontCenter;
import com.drarivo.wallpaper.logic.storage.AppSettings;

public class ZMDescriptioneEditText extends EditText
{
	public ZMDescriptioneEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTypeface();
	}

	public ZMDescriptioneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface();
	}

	public ZMDescriptioneEditText(Context context) {
		super(context);
		initTypeface();
	}
	
	private void initTypeface()
	{
		// An empty or null id means the platform default typeface; a failed font lookup is printed
		// and leaves the current typeface as it was.
		String fontId = AppSettings.getInstance(getContext()).getSelectedFont();
		if(!TextUtils.isEmpty(fontId)) {
			try {
				setTypeface(FontCenter.getInstance().getFontById(fontId).getTypeface());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setTypeface(null);
		}
	}
	
	/**
	 * Applies the given id only and does not write it to AppSettings, so new fields still read the
	 * stored choice.
	 */
	public void updateTypeface(String fontId) {
		if(!TextUtils.isEmpty(fontId)) {
			try {
				setTypeface(FontCenter.getInstance().getFontById(fontId).getTypeface());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setTypeface(null);
		}
	}
}
