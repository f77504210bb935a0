package com.drarivo.wallpaper.ui.activity;

import android.view.View;

public abstract class PageStateChecker extends WallpaperSetActivity
{
    public boolean isCurrentPage(int pager2)
    {
        if (pullDownView != null && pullDownView.isPullDown() && (Integer) pager.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        if (exitView != null && exitView.isExitShown() && (Integer) pager.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        if (tagView != null && tagView.getVisibility() == View.VISIBLE && (Integer) pager.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        if (modifyDescView != null && modifyDescView.isModifyDescShown() && (Integer) pager.executeMethod("getCurrItem") == pager2)
        {
            return true;
        }

        return false;
    }
}
