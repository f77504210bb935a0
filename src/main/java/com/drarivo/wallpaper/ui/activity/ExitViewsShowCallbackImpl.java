/*
 * Completion callback passed to wallpaperView.singleToExitViews on the first exit toggle; when the
 * transition completes, it shows the exit alert views.
 */
package com.drarivo.wallpaper.ui.activity;

class ExitViewsShowCallbackImpl implements com.drarivo.wallpaper.ui.view.CompletionCallback {

    final MainBaseActivity mainBaseActivity;

    ExitViewsShowCallbackImpl(MainBaseActivity mainBaseActivityParam) {
        this.mainBaseActivity = mainBaseActivityParam;
    }

    @Override
    public void onComplete() {
        mainBaseActivity.exitAlertView.showExitAppViews();
    }
}
