package com.drarivo.wallpaper.ui.activity;

/**
 * onLoadStarted exits the app. onLoadFinished returns to single views and restores the login and
 * content layouts hidden by toggleExitViews.
 */
class ExitViewsCallbackImpl implements com.drarivo.wallpaper.ui.view.LoadStateCallback {

    final MainBaseActivity mainBaseActivity;

    ExitViewsCallbackImpl(MainBaseActivity mainBaseActivityParam) {
        this.mainBaseActivity = mainBaseActivityParam;
    }

    @Override
    public void onLoadStarted() {
        mainBaseActivity.exitApp();
    }

    @Override
    public void onLoadFinished() {
        mainBaseActivity.wallpaperView.executeMethod("exitToSingleExitViews");
        mainBaseActivity.showView(mainBaseActivity.loginBox);
        mainBaseActivity.showView(mainBaseActivity.exitAppBox);
    }
}
