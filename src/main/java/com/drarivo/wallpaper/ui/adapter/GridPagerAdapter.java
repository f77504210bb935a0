/*
 * FragmentPagerAdapter over three list fragments kept in fields. getItem and getPage hand them out
 * by position, and instantiateItem replaces a field with whichever fragment the pager actually
 * attaches. The setter methods loop over all three positions, so every page gets the same adapter,
 * scroll and touch setting, including pages not yet attached.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drarivo.wallpaper.ui.grid.BasePullListFragment;
import com.drarivo.wallpaper.ui.grid.GridEveryDayFragment;
import com.drarivo.wallpaper.ui.grid.GridHotContributeFragment;
import com.drarivo.wallpaper.ui.grid.PhotographyGridFragment;

/**
 * The three grid pages: 0 every day, 1 hot contributions, 2 photography. Listener and pause
 * settings are passed to all three lists.
 */
public class GridPagerAdapter extends FragmentPagerAdapter {

    /**
     * Created together with the adapter; instantiateItem may replace it with an instance the
     * FragmentManager restored.
     */
    private GridEveryDayFragment everyDayFragment = GridEveryDayFragment.newInstance();
    private GridHotContributeFragment hotContributeFragment = GridHotContributeFragment.newInstance();
    private PhotographyGridFragment photographyFragment = PhotographyGridFragment.newInstance();

    public GridPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    /**
     * Keeps the page the pager shows: after a rebuild from saved state, the fragment the
     * FragmentManager restored rather than the one getItem made.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // The casts rely on the page order. Any position other than 0 or 1 is treated as the
        // photography page.
        if (position == 0) {
            everyDayFragment = (GridEveryDayFragment) page;
        } else if (position == 1) {
            hotContributeFragment = (GridHotContributeFragment) page;
        } else {
            photographyFragment = (PhotographyGridFragment) page;
        }
        return page;
    }

    @Override
    public int getCount() {
        // Fixed page count; getPage and instantiateItem rely on positions 0 to 2.
        return 3;
    }

    public GridEveryDayFragment getEveryDayFragment() {
        return everyDayFragment;
    }

    public GridHotContributeFragment getHotContributeFragment() {
        return hotContributeFragment;
    }

    public PhotographyGridFragment getPhotographyFragment() {
        return photographyFragment;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setAdapterEnabled(boolean enabled) {
        for (int i = 0; i < getCount(); i++) {
            // Reaches the fragment held in the field, so after a restore the setting goes to the
            // fragment on screen once instantiateItem has run for it.
            getPage(i).setAdapterEnabled(enabled);
        }
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        for (int i = 0; i < getCount(); i++) {
            getPage(i).setScrollListener(scrollListener);
        }
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        for (int i = 0; i < getCount(); i++) {
            getPage(i).setTouchListener(touchListener);
        }
    }

    /**
     * Shared by getItem and the setters. Any position above 1, including one out of range, returns
     * the photography page.
     */
    private BasePullListFragment getPage(int position) {
        if (position == 0) {
            return everyDayFragment;
        } else if (position == 1) {
            return hotContributeFragment;
        }
        return photographyFragment;
    }
}
