/*
 * Keeps the photo controller's description in step with the pager and requests more images near
 * the end of the list. Each selection updates the description with the direction of travel and
 * stores the new index in currentIndex, which later selections compare against.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.LoadMode;

class ImagePageChangeListener2 implements ViewPager.OnPageChangeListener {

    final SinglePhotoViewController owner;

    ImagePageChangeListener2(SinglePhotoViewController owner) {
        this.owner = owner;
    }

    public void onPageScrollStateChanged(int state) {
        // Once scrolling settles, the current page is no longer treated as a manually set item.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            owner.manualSetCurrItem = false;
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    public void onPageSelected(int position) {
        // The last flag is true when moving forward and false when moving back; the middle flag is
        // true only for the first selection after pageChangeEnabled was false, which then sets it
        // back to true. Reselecting the same position updates nothing.
        if (position > owner.currentIndex) {
            if (owner.pageChangeEnabled) {
                owner.updateDescription((ImageModel) owner.imageAdapter.getImages().get(position), false, true);
            } else {
                owner.updateDescription((ImageModel) owner.imageAdapter.getImages().get(position), true, true);
                owner.pageChangeEnabled = true;
            }
        } else if (position < owner.currentIndex) {
            if (owner.pageChangeEnabled) {
                owner.updateDescription((ImageModel) owner.imageAdapter.getImages().get(position), false, false);
            } else {
                owner.updateDescription((ImageModel) owner.imageAdapter.getImages().get(position), true, false);
                owner.pageChangeEnabled = true;
            }
        }
        // Stored even when the position did not change, so the next comparison uses the latest
        // page.
        owner.currentIndex = position;

        // start loading more images when the user is 10 pages away from the end
        if ((owner.hostActivity.hasNext())
            && (!owner.hostActivity.isLoading2())) {
            // Equality, not a range: with 30 images the request fires only on position 20, and a
            // jump from 19 to 21 skips it.
            if ((owner.imageAdapter.getImages() != null)
                && (!owner.imageAdapter.getImages().isEmpty())
                && (position == owner.imageAdapter.getImages().size() - 10)) {
                owner.hostActivity.loadPage("SinglePhotographyViewController", false, LoadMode.MORE);
            }
        }
    }
}
