package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;
import com.drarivo.wallpaper.ui.view.CategoryShownViewController;
import com.drarivo.wallpaper.ui.view.CompletionCallback;
import com.drarivo.wallpaper.ui.view.EveryDayShownViewController;
import com.drarivo.wallpaper.ui.view.HotContributeShownViewController;
import com.drarivo.wallpaper.ui.view.OnMainPageListener;
import com.drarivo.wallpaper.ui.view.PhotographyShownViewController;

/**
 * Routes main-page events to the activity: tab switching, login-gated actions and their
 * follow-ups.
 */
class MainPageCallbacks implements OnMainPageListener {
    final MainActivity activity;

    MainPageCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTabState(int position, boolean selectItem, int index, boolean loadMore) {
        activity.showView(activity.actionBarView);
        if (position == 0) {
            // The view is switched before its controller is fetched, so the controller returned
            // belongs to the tab now shown.
            activity.mainContentView.changeViews(0);
            EveryDayShownViewController everyDayViewController = activity.mainContentView.getEveryDayShownViewController();
            // The controller may be null, in which case the tab is switched but its grid and items
            // are not refreshed.
            if (everyDayViewController != null) {
                // The grid is hidden before updating so the tab reopens in its single-image view.
                everyDayViewController.onHideGridClick(null);
                everyDayViewController.updateViews(loadMore);
                // Index is only applied when selectItem is true; otherwise the current item stays.
                if (selectItem) {
                    everyDayViewController.setCurrItem(index);
                }
            }
        } else if (position == 1) {
            activity.mainContentView.changeViews(1);
            HotContributeShownViewController hotContributeViewController = activity.mainContentView.getHotContributeShownViewController();
            if (hotContributeViewController != null) {
                hotContributeViewController.onHideGridClick(null);
                hotContributeViewController.updateViews(loadMore);
                if (selectItem) {
                    hotContributeViewController.setCurrItem(index);
                }
            }
        } else if (position == 2) {
            activity.mainContentView.changeViews(2);
            PhotographyShownViewController photoViewController = activity.mainContentView.getPhotographyShownViewController();
            if (photoViewController != null) {
                photoViewController.onHideGridClick(null);
                photoViewController.updateViews(loadMore);
                if (selectItem) {
                    photoViewController.setCurrItem(index);
                }
            }
        } else if (position == 3) {
            activity.mainContentView.changeViews(3);
            CategoryShownViewController categoryViewController = activity
                    .mainContentView.getCategoryShownViewController();
            if (categoryViewController != null) {
                categoryViewController.onHideGridClick(null);
                categoryViewController.updateViews(loadMore);
                if (selectItem) {
                    categoryViewController.setCurrItem(index);
                }
            }
        }
    }

    /**
     * Shows login with code 5; after login the model callback runs removeItemListener, which
     * performs the item action.
     */
    @Override
    public void addItemListener(ImageItemHolder model) {
        activity.showLogin(5, new ModelDismissCallback(this, model), activity.gridContainerView);
    }

    /**
     * Shows login with code 3; after login the view callback runs removeCallback, which opens the
     * contribute screen.
     */
    @Override
    public void addCallback(CompletionCallback callback) {
        activity.showLogin(3, new ViewDismissCallback(this, callback), activity.gridContainerView);
    }

    @Override
    public void removeItemListener(ImageItemHolder model) {
        activity.performItemAction(model);
    }

    /**
     * A null callback is allowed; the contribute screen opens either way, after the callback
     * completes.
     */
    @Override
    public void removeCallback(CompletionCallback callback) {
        if(callback != null) {
            callback.onComplete();
        }
        activity.openContribute();
    }
}
