/*
 * Shows toasts built from a custom layout. Resource-id and no-duration overloads all funnel into
 * showToastDuration, which inflates layout_toast, sets the text, places the toast near the bottom
 * and shows it.
 */
package com.drarivo.wallpaper.logic.image;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;

public class ToastHelper {

    public static void showToastResId(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToastResIdDuration(Context context, int resId, int duration) {
        showToastDuration(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String text) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        showToastDuration(context, text, 0);
    }

    public static void showToastDuration(Context context, String text, int duration) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_text);
        textView.setText(text);

        Toast toast = new Toast(context);
        // Either branch places the toast bottom-centered, 100 pixels up from the bottom edge.
        if (DeviceUtils2.hasSmartBar()) {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
        }

        // Negative durations fall back to LENGTH_SHORT; any other value, such as 1 for
        // LENGTH_LONG, is passed to setDuration unchanged.
        if (duration < 0) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(duration);
        }
        toast.setView(layout);
        toast.show();
    }

}
