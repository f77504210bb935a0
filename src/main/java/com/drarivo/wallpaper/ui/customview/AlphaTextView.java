package com.drarivo.wallpaper.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brixd.wallpager.R;

public class AlphaTextView extends TextView {
    public AlphaTextView(Context context) {
        super(context);
        initSeek();
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeek();
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSeek();
    }


    private void initSeek() {
        setSeek(0, true);
    }


    public void setSeek(float fraction) {
        setSeek(fraction, true);
    }

    public void setSeek(float fraction, boolean updateBg) {
        int component = Float.valueOf(255 * (1 - fraction)).intValue();
        // clamp the alpha: nearly transparent becomes fully transparent, mid values are dimmed further
        if (component > 255) {
            component = 255;
        } else if (component < 10) {
            component = 0;
        } else if (component < 200) {
            component = component * 3 / 4;
        }
        if (fraction < 0.5f) {
            setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow_color));
        } else {
            setShadowLayer(1, 1, 0.5f, getResources().getColor(R.color.preview_shadow2_color));
        }

        if (updateBg)
            setTextColor(Color.argb(component, 255, 255, 255));
    }
}
