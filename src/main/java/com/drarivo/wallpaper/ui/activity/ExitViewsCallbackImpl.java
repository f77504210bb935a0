package com.drarivo.wallpaper.ui.activity;

/**
 * onLoadStarted exits the app. onLoadFinished returns to single views, restores the login box
 * hidden by toggleExitViews and shows the exit box.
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
