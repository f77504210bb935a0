/*
 * Both constructors read the selected font from AppSettings right after the superclass is built.
 * updateTypeface can be called again later to switch fonts.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torberio.fontsdk.FontCenter;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.customview.AlphaTextView;

/**
 * Description text that fades with the pull-down seek and shows the description font chosen in
 * the settings.
 */
public class ZMDescriptionTextView extends AlphaTextView {

    public ZMDescriptionTextView(Context context) {
        super(context);
        updateTypeface(AppSettings.getInstance(context).getSelectedFont());
    }

    public ZMDescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTypeface(AppSettings.getInstance(context).getSelectedFont());
    }

    /**
     * Applies the font with the given id; an empty id falls back to the default typeface. A font
     * that cannot be loaded keeps the current typeface.
     */
    public void updateTypeface(String fontId) {
        try {
            // setTypeface(null) restores the view's default typeface.
            setTypeface(TextUtils.isEmpty(fontId) ? null : FontCenter.getInstance().getFontById(fontId).getTypeface());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
