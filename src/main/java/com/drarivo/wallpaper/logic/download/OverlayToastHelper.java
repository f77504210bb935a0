/*
 * Shows a promotion prompt. When LockWallpaperMiui.isMyMiUI is true, a long toast is shown;
 * otherwise an overlay window is added through the WindowManager and closed by a click or by the
 * back key.
 */
package com.drarivo.wallpaper.logic.download;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMiui;

/**
 * Shows the promotion overlay window, or a toast on MIUI.
 */
public class OverlayToastHelper {

    public static void showPromotionOverlay(Context context) {
        // Use the application context.
        final Context appContext = (context instanceof Application) ? context : context.getApplicationContext();
        if (LockWallpaperMiui.isMyMiUI(appContext)) {
            ToastHelper.showToastResIdDuration(appContext, R.string.promote_toast_warn_str,
                    Toast.LENGTH_LONG);
        } else {
            final WindowManager mgr = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // TYPE_SYSTEM_ALERT draws above other apps and needs the system alert window
            // permission for addView to succeed.
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.format = PixelFormat.TRANSLUCENT;

            // The view is inflated with no parent, so the size comes from the default
            // WindowManager.LayoutParams, which fill the screen.
            final View overlay = LayoutInflater.from(appContext).inflate(R.layout.layout_weixin, null);
            // The view must be focusable and hold focus, or BackKeyDismissListener never receives
            // the back-key events.
            overlay.setFocusable(true);
            overlay.setFocusableInTouchMode(true);
            overlay.requestFocus();
            overlay.setOnKeyListener(new BackKeyDismissListener(mgr, overlay));
            overlay.setOnClickListener(new OverlayDismissClickListener(mgr, overlay));

            mgr.addView(overlay, layoutParams);
        }
    }
}
