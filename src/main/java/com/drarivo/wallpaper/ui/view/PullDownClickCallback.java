/*
 * Host callbacks for contribute and server-setting taps, split by login state.
 */
package com.drarivo.wallpaper.ui.view;

public interface PullDownClickCallback {

    void onContributeLoggedOut();
    void onContributeLoggedIn();

    void onServerSettingLoggedOut();
    void onServerSettingLoggedIn();

}
