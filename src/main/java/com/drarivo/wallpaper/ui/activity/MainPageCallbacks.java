/*
 * Detail-panel callbacks for the main activity. setTabState shows the action bar and switches the
 * wallpaper view to tab 0 to 3. When that tab has a shown controller, it also hides the
 * controller's grid, refreshes it and optionally jumps to an item. The add methods first show a
 * login box with a numeric code. Through ModelDismissCallback or ViewDismissCallback, that box
 * routes back into the matching remove method, which either loads a related image or completes the
 * callback and opens the gallery picker.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;
import com.drarivo.wallpaper.ui.view.CategorySingleController;
import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.drarivo.wallpaper.ui.view.SingleEverydayViewController;
import com.drarivo.wallpaper.ui.view.SingleImageController;
import com.drarivo.wallpaper.ui.view.DetailPanelController;
import com.drarivo.wallpaper.ui.view.SinglePhotoViewController;

class MainPageCallbacks implements DetailPanelController {
    final MainActivity activity;

    MainPageCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTabState(int position, boolean selectItem, int index, boolean loadMore) {
        activity.showView(activity.actionBarView);
        if (position == 0) {
            activity.wallpaperView.changeViews(0);
            SingleEverydayViewController everyDayViewController = activity.wallpaperView.getEveryDayShownViewController();
            // The shown controller can be null, in which case the tab is switched but nothing else
            // is refreshed.
            if (everyDayViewController != null) {
                everyDayViewController.onHideGridClick(null);
                everyDayViewController.updateViews(loadMore);
                if (selectItem) {
                    everyDayViewController.setCurrItem(index);
                }
            }
        } else if (position == 1) {
            activity.wallpaperView.changeViews(1);
            SingleImageController hotContributeViewController = activity.wallpaperView.getHotContributeShownViewController();
            if (hotContributeViewController != null) {
                hotContributeViewController.onHideGridClick(null);
                hotContributeViewController.updateViews(loadMore);
                if (selectItem) {
                    hotContributeViewController.setCurrItem(index);
                }
            }
        } else if (position == 2) {
            activity.wallpaperView.changeViews(2);
            SinglePhotoViewController photoViewController = activity.wallpaperView.getPhotographyShownViewController();
            if (photoViewController != null) {
                photoViewController.onHideGridClick(null);
                photoViewController.updateViews(loadMore);
                if (selectItem) {
                    photoViewController.setCurrItem(index);
                }
            }
        } else if (position == 3) {
            activity.wallpaperView.changeViews(3);
            CategorySingleController categoryViewController = activity
                    .wallpaperView.getCategoryShownViewController();
            if (categoryViewController != null) {
                categoryViewController.onHideGridClick(null);
                categoryViewController.updateViews(loadMore);
                if (selectItem) {
                    categoryViewController.setCurrItem(index);
                }
            }
        }
    }

    @Override
    public void addItemListener(ImageItemHolder model) {
        // The login box gets code 5 and is anchored on the grid view; its action callback later
        // calls removeItemListener with this same model.
        activity.showLoginBox(5, new ModelDismissCallback(this, model), activity.gridView);
    }

    @Override
    public void addCallback(CompletionCallback callback) {
        // Same flow with code 3; the action callback later calls removeCallback with this same
        // callback.
        activity.showLoginBox(3, new ViewDismissCallback(this, callback), activity.gridView);
    }

    @Override
    public void removeItemListener(ImageItemHolder model) {
        activity.loadRelatedImage(model);
    }

    @Override
    public void removeCallback(CompletionCallback callback) {
        // A null callback is allowed; the gallery picker opens either way.
        if(callback != null) {
            callback.onComplete();
        }
        activity.pickImageFromGallery();
    }
}
