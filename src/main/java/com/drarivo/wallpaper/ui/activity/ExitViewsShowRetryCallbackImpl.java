/*
 * Completion callback for later exit toggles, once the exit alert view already exists; on
 * completion it shows the exit alert views in the same way.
 */
package com.drarivo.wallpaper.ui.activity;

class ExitViewsShowRetryCallbackImpl implements com.drarivo.wallpaper.ui.view.CompletionCallback {

    final MainBaseActivity mainBaseActivity;

    ExitViewsShowRetryCallbackImpl(MainBaseActivity mainBaseActivityParam) {
        this.mainBaseActivity = mainBaseActivityParam;
    }

    @Override
    public void onComplete() {
        mainBaseActivity.exitAlertView.showExitAppViews();
    }
}
