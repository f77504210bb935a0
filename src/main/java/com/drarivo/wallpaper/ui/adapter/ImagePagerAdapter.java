/*
 * Feeds a pager from an in-memory image list, building a SingleFragment for each index with the
 * adapter's fixed image type and its current shown flag. Every change to the list or to the flag
 * calls notifyDataSetChanged. The pager then asks getItemPosition about each live page and
 * rebuilds the ones that no longer match. instantiateItem and destroyItem keep a map from position
 * to live fragment, which getFragment reads to reach the page on screen.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Pager adapter of the single-image views: one SingleFragment per image. A page is rebuilt when
 * its image or the shown state changes, so a page always shows the image at its index.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getImages hands this list out as is, so a caller can change it; the pager sees such changes
     * only at the next notifyDataSetChanged.
     */
    private final LinkedList<ImageModel> images = new LinkedList<ImageModel>();
    /**
     * Holds the fragments the pager currently keeps: filled after each instantiateItem and emptied
     * in destroyItem.
     */
    private final SparseArray<SingleFragment> fragments = new SparseArray<SingleFragment>();
    private final int imageType;
    private boolean singleShown;

    public ImagePagerAdapter(FragmentManager fragmentManager, int imageType, boolean singleShown) {
        super(fragmentManager);
        this.imageType = imageType;
        this.singleShown = singleShown;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below images.size(); the new fragment takes the shown flag's value at
        // this moment.
        return SingleFragment.newInstance(position, images.get(position), imageType, singleShown);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * A page keeps its fragment while it shows the same image in the same shown state; any other
     * page is rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        android.os.Bundle args = ((Fragment) object).getArguments();
        int position = args.getInt("position");
        // Example: with the list cut to 5 images, a page built at position 6 gets POSITION_NONE.
        // So does any page built while the flag was false once setSingleShown(true) ran. A new
        // list with equal ids at the same indexes keeps its pages.
        boolean same = position < images.size() && args.getBoolean("is_single_shown") == singleShown
                && images.get(position).getId() == ((ImageModel) args.getSerializable("model")).getId();
        return same ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        fragments.put(position, (SingleFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the entry only if it is this very fragment, so an entry already taken by another
        // fragment at the same position stays.
        if (fragments.get(position) == object) {
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * The page fragment at the position, or null when that page is not built.
     */
    public SingleFragment getFragment(int position) {
        return fragments.get(position);
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public int getImageCount() {
        return images.size();
    }

    public void setImages(List<ImageModel> list) {
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Earlier indexes keep the same images, so their pages stay; only the new indexes get pages.
     */
    public void appendImages(List<ImageModel> list) {
        images.addAll(list);
        notifyDataSetChanged();
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    /**
     * Pages load their image only while their view is the one shown, so a change rebuilds them.
     */
    public void setSingleShown(boolean singleShown) {
        if (this.singleShown != singleShown) {
            this.singleShown = singleShown;
            notifyDataSetChanged();
        }
    }
}
