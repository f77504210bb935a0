/*
 * Tells whether the given page index is the current one while one of four overlays is active:
 * pull-down, exit alert, interceptor view or description editor. Each test asks wallpaperView for
 * getCurrItem by name through executeMethod and compares the returned Integer with pager2. If no
 * overlay is active, the result is false.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

public abstract class PageStateChecker extends WallpaperSetActivity
{
    public boolean isCurrentPage(int pager2)
    {
        // Because && short-circuits, executeMethod is only called once the null and overlay checks
        // pass.
        if (pullDownView != null && pullDownView.isPullDown() && (Integer) wallpaperView.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        if (exitAlertView != null && exitAlertView.isExitShown() && (Integer) wallpaperView.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        if (interceptorView != null && interceptorView.getVisibility() == View.VISIBLE && (Integer) wallpaperView.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        if (modifyDescView != null && modifyDescView.isModifyDescShown() && (Integer) wallpaperView.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        return false;
    }
}
