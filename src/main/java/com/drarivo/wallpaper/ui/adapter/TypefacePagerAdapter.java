/*
 * Pages through font lists with one FontListFragment per FontCategory constant, using the page
 * index directly as the ordinal. FragmentPagerAdapter calls getItem only when no fragment exists
 * yet for a page, and adding or reordering constants changes the pages.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarivo.wallpaper.ui.grid.FontCategory;
import com.drarivo.wallpaper.ui.grid.FontListFragment;

/**
 * The font lists of the description typeface screen, one page per category in the order of
 * FontCategory: hot, classic, lovely, downloaded.
 */
public class TypefacePagerAdapter extends FragmentPagerAdapter {

    public TypefacePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return FontListFragment.newInstance(FontCategory.values()[position]);
    }

    @Override
    public int getCount() {
        return FontCategory.values().length;
    }
}
