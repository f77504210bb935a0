/*
 * Every-day pager listener that writes its state back into the controller: currItemIndex,
 * pageSwitchEnabled and manualSetCurrItem. A page change updates the displayed model at once, but
 * the day digits flip only when the pager goes idle. Landing exactly ten pages before the end asks
 * the activity for older days, starting from the last image's publish time.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.EveryDayLoadType;

import java.util.List;

/**
 * Keeps the every-day date and description in step with the page: a swipe prepares the new texts
 * and the day digits flip once the pager settles. Ten pages before the end older days are asked
 * for.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final SingleEverydayViewController controller;

    ImagePageChangeListener(SingleEverydayViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            controller.manualSetCurrItem = false;
            // The idle state applies the day characters and rotate flag stored on the controller,
            // so the flip runs once per settle, not during the swipe.
            controller.onPageScrollStateIdle(controller.firstDayChar, controller.secondDayChar, controller.withRotate);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        List<ImageModel> images = controller.imageAdapter.getImages();
        // Reselecting the current index changes nothing, so only a real page change updates the
        // model.
        if (position != controller.currItemIndex) {
            // The second argument is true only while pageSwitchEnabled is still false, which it
            // never is again after this switch. The third gives the direction: 5 after 4 is
            // forward, 3 after 4 is back.
            controller.updateDisplayedModel(images.get(position), !controller.pageSwitchEnabled,
                    position > controller.currItemIndex);
            controller.pageSwitchEnabled = true;
        }
        controller.currItemIndex = position;

        // Exact equality: with 40 images the load starts only on page 30, and a list shorter than
        // ten never triggers one. The has-next and loading checks keep a second request from
        // starting.
        if (controller.everydayActivity != null && controller.everydayActivity.isEveryDayHasNext()
                && !controller.everydayActivity.isEveryDayLoading() && position == images.size() - 10) {
            // The last image's publish time, in seconds, is where the older page begins.
            controller.everydayActivity.loadPage("SingleEveryDayShownViewController", false, EveryDayLoadType.MORE,
                    DateUtil.dateToSeconds(images.get(images.size() - 1).getPubTime()));
        }
    }
}
